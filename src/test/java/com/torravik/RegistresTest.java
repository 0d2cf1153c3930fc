/*
 * Loads the mod and compares its registries with the templates of Gabarits.TOUS. It checks block
 * and item names, the entity, block entity and sound entries, which templates each block entity
 * type accepts, and both creative tabs with their names, icons, order and contents. It also checks
 * that old names under moreblock_studio give the very same objects, and the colour, sound, lava
 * and light values of sample furniture. Each test loads the mod itself.
 */
package com.torravik;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.world.level.material.MapColor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.torravik.block.MeubleBlock;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** Enregistrement de la mod, anciens noms du Studio, onglets creatifs et proprietes par famille. */
class RegistresTest {
    static final String M = Mobilier.MODID, S = "moreblock_studio";
    /**
     * Studio entries registered beside the templates. In the studio tab they follow the studio
     * templates, in this order.
     */
    static final List<String> PLATEAU = List.of("rail_travelling", "travelling", "fond_vert", "fond_bleu", "fond_blanc", "clap");

    static <T> T lire(Registry<T> r, String ns, String nom) {
        return r.get(ResourceLocation.fromNamespaceAndPath(ns, nom));
    }

    /**
     * Paths of the mod's keys in the registry's key order, which the checks below compare position
     * by position.
     */
    static List<String> noms(Registry<?> r) {
        return r.keySet().stream().filter(k -> k.getNamespace().equals(M)).map(ResourceLocation::getPath).toList();
    }

    /**
     * A null tab gives every template.
     */
    static List<String> gabarits(String onglet) {
        return Gabarits.TOUS.stream().filter(g -> onglet == null || g.onglet().equals(onglet)).map(Gabarits.Gabarit::nom).toList();
    }

    static List<String> plateau() {
        List<String> l = new ArrayList<>(gabarits("studio"));
        l.addAll(PLATEAU);
        return l;
    }

    /**
     * Builds the tab first, with null features and permissions on, so that its display items are
     * filled.
     */
    static List<String> contenu(CreativeModeTab t) {
        t.buildContents(new CreativeModeTab.ItemDisplayParameters(null, true));
        return t.getDisplayItems().stream().map(s -> ITEM.getKey(s.getItem()).getPath()).toList();
    }

    @Test
    void laModSEnregistre() throws Exception {
        ModLoader.load();
        List<String> gab = gabarits(null), blocs = noms(BLOCK), objets = noms(ITEM);
        int n = gab.size();
        // Blocks and items both start with every template in order. Blocks then add
        // rail_travelling, the three backdrops and case, while items add the PLATEAU list. So
        // travelling and clap have no block, and case has no item.
        assertEquals(gab, blocs.subList(0, n));
        assertEquals(gab, objets.subList(0, n));
        assertEquals(Set.of("rail_travelling", "fond_vert", "fond_bleu", "fond_blanc", "case"), Set.copyOf(blocs.subList(n, blocs.size())));
        assertEquals(Set.copyOf(PLATEAU), Set.copyOf(objets.subList(n, objets.size())));
        // Every block except case has an item of the same name that places exactly that block.
        for (String b : blocs)
            if (!b.equals("case")) assertSame(lire(BLOCK, M, b), ((BlockItem) lire(ITEM, M, b)).getBlock());
        assertEquals(Set.of("travelling", "siege"), Set.copyOf(noms(ENTITY_TYPE)));
        assertEquals(Set.of("meuble", "rangement"), Set.copyOf(noms(BLOCK_ENTITY_TYPE)));
        for (String s : List.of("clap", "bobinage", "ventilation"))
            assertEquals(ResourceLocation.fromNamespaceAndPath(M, s), lire(SOUND_EVENT, M, s).getLocation());
        BlockEntityType<?> be = lire(BLOCK_ENTITY_TYPE, M, "meuble"), coffre = lire(BLOCK_ENTITY_TYPE, M, "rangement");
        Set<String> animes = Set.of("ecran_jeu", "ecran_vertical", "aquarium_salon", "platine_vinyle", "horloge_comtoise",
                "cheminee_pierre", "camera_cinema", "projecteur_cinema", "ventilateur", "machine_fumee");
        for (String g : gab) {
            var e = Jeu.meuble(g).defaultBlockState();
            // Exactly the ten animated templates take the meuble block entity, and only the
            // drawers and the fridge take rangement. The template name serves as the failure
            // message.
            assertEquals(animes.contains(g), be.isValid(e), g);
            assertEquals(Set.of("commode", "frigo_combine").contains(g), coffre.isValid(e), g);
        }
        CreativeModeTab mob = lire(CREATIVE_MODE_TAB, M, "mobilier"), stu = lire(CREATIVE_MODE_TAB, M, "studio");
        assertEquals("Furniture", mob.getDisplayName().getString());
        assertEquals("Film Studio", stu.getDisplayName().getString());
        assertSame(lire(ITEM, M, "chaise_gamer"), mob.getIconItem().getItem());
        assertSame(lire(ITEM, M, "camera_cinema"), stu.getIconItem().getItem());
        // The studio tab is ordered after the furniture tab.
        assertEquals(List.of(ResourceLocation.fromNamespaceAndPath(M, "mobilier")), stu.tabsBefore);
        assertEquals(gabarits("mobilier"), contenu(mob));
        assertEquals(plateau(), contenu(stu));
    }

    /**
     * Requires the new name to exist first, so two missing entries cannot pass as the same object.
     */
    static <T> void alias(Registry<T> r, String ancien, String nom) {
        T v = lire(r, M, nom);
        assertNotNull(v);
        assertSame(v, lire(r, S, ancien));
    }

    @Test
    void anciensNomsParRegistre() throws Exception {
        ModLoader.load();
        for (String b : plateau()) {
            alias(ITEM, b, b);
            // travelling and clap are items without blocks, so only their item names get an alias.
            if (!b.equals("travelling") && !b.equals("clap")) alias(BLOCK, b, b);
        }
        alias(BLOCK, "case", "case");
        alias(ENTITY_TYPE, "travelling", "travelling");
        alias(ENTITY_TYPE, "siege", "siege");
        // Two block entity types have different old names: materiel gives meuble, and malle gives
        // rangement.
        alias(BLOCK_ENTITY_TYPE, "materiel", "meuble");
        alias(BLOCK_ENTITY_TYPE, "malle", "rangement");
        for (String s : List.of("clap", "bobinage", "ventilation")) alias(SOUND_EVENT, s, s);
        // Names that are not studio entries get no entry in the old namespace.
        assertNull(lire(BLOCK, S, "chaise_gamer"));
        assertNull(lire(ITEM, S, "chaise_gamer"));
        assertNull(lire(BLOCK_ENTITY_TYPE, S, "meuble"));
        assertNull(lire(CREATIVE_MODE_TAB, S, "studio"));
    }

    static void famille(String nom, MapColor c, SoundType s, boolean lave) {
        var p = Jeu.meuble(nom).properties();
        assertEquals(c, p.mapColor);
        assertEquals(s, p.soundType);
        assertEquals(lave, p.ignitedByLava);
    }

    static int lumiere(String nom, boolean allume) {
        return Jeu.meuble(nom).defaultBlockState().setValue(MeubleBlock.ALLUME, allume).getLightEmission();
    }

    @Test
    void proprietesParFamille() throws Exception {
        ModLoader.load();
        famille("camera_cinema", METAL, SoundType.METAL, false);
        famille("chaise_realisateur", METAL, SoundType.WOOD, false);
        famille("cyclo_blanc", WOOL, SoundType.WOOL, false);
        famille("canape_salon", WOOL, SoundType.WOOL, true);
        famille("lit_simple", WOOL, SoundType.WOOL, true);
        famille("ecran_jeu", WOOD, SoundType.GLASS, false);
        famille("panneaux_hexagonaux_cyan", WOOD, SoundType.GLASS, false);
        famille("frigo_combine", METAL, SoundType.METAL, false);
        famille("plante_monstera", PLANT, SoundType.AZALEA, false);
        famille("chaise_gamer", WOOD, SoundType.WOOD, false);
        assertFalse(Jeu.meuble("canette").properties().hasCollision);
        assertTrue(Jeu.meuble("commode").properties().hasCollision);
        // Light levels off and on: the desk lamp gives 0 and 14, and the projector 0 and 6. The
        // fireplace gives 13 when lit.
        assertEquals(List.of(0, 14, 0, 6, 13), List.of(lumiere("lampe_bureau", false), lumiere("lampe_bureau", true),
                lumiere("projecteur_cinema", false), lumiere("projecteur_cinema", true), lumiere("cheminee_pierre", true)));
    }
}
