/*
 * Registers every piece of this mod's content, and makes old ids from the earlier studio namespace
 * load as the current ones. A static initializer fills six deferred registers. It creates one
 * block and one block item per template in Gabarits.TOUS, then the studio rail, dolly, backdrops
 * and clapper, three sounds, a seat entity, a helper block, two block entity types and two
 * creative tabs. The block entity types and tabs are built from suppliers that read MEUBLES,
 * ONGLET and ONGLET_PLATEAU only when the registry fires, so those collections must be complete by
 * then. The constructor attaches the registers to the mod bus and adds the alias listener.
 */
package com.torravik;

import com.torravik.block.CaseBlock;
import com.torravik.block.MeubleBlock;
import com.torravik.block.MeubleBlockEntity;
import com.torravik.block.RangementBlockEntity;
import com.torravik.entity.SiegeEntity;
import com.torravik.studio.ClapItem;
import com.torravik.studio.TravellingEntity;
import com.torravik.studio.TravellingItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RailBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Mobilier — enregistre les meubles, le materiel du studio, les
 * entites, les sons et les onglets. */
@Mod(Mobilier.MODID)
public class Mobilier {
    /**
     * Namespace of every registered id; it is also baked into the entity type ids and the tab
     * title key.
     */
    public static final String MODID = "moreblock_furniture";

    /**
     * The six registers only collect entries here; the constructor hooks them to the bus.
     */
    public static final DeferredRegister.Blocks BLOCS =
            DeferredRegister.createBlocks(MODID);

    public static final DeferredRegister.Items OBJETS =
            DeferredRegister.createItems(MODID);

    public static final DeferredRegister<BlockEntityType<?>> TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);

    public static final DeferredRegister<CreativeModeTab> ONGLETS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public static final DeferredRegister<EntityType<?>> ENTITES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MODID);

    public static final DeferredRegister<SoundEvent> SONS =
            DeferredRegister.create(Registries.SOUND_EVENT, MODID);

    /** Tous les meubles, indexes par nom, dans l'ordre des gabarits. */
    public static final Map<String, DeferredBlock<MeubleBlock>> MEUBLES = new LinkedHashMap<>();

    /** Items des onglets (le Studio a les siens). */
    public static final List<DeferredItem<?>> ONGLET = new ArrayList<>();
    /**
     * Studio tab contents in display order: the studio templates, then the rail item, the dolly,
     * the three backdrops and the clapper.
     */
    public static final List<DeferredItem<?>> ONGLET_PLATEAU = new ArrayList<>();

    /** Ancien espace de noms du Studio : ses identifiants sont
     * rediriges vers ceux de cette mod. */
    private static final String ANCIEN_STUDIO = "moreblock_studio";
    /**
     * Paths re-mapped from the old namespace for blocks and items. It holds every studio template
     * name plus six fixed names added after the loop.
     */
    private static final List<String> NOMS_DU_STUDIO = new ArrayList<>();

    /** Les rails du travelling : une copie des rails vanilla. */
    public static final DeferredBlock<RailBlock> RAIL;
    /**
     * The dolly item stacks to one.
     */
    public static final DeferredItem<TravellingItem> TRAVELLING_OBJET;

    /** L'entite d'un travelling pose. */
    public static final DeferredHolder<EntityType<?>, EntityType<TravellingEntity>> TRAVELLING;

    /** Le claquoir. */
    public static final DeferredItem<ClapItem> CLAP;

    /**
     * Each sound id has the same path as the constant's argument to son().
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SON_CLAP;
    public static final DeferredHolder<SoundEvent, SoundEvent> SON_BOBINAGE;
    public static final DeferredHolder<SoundEvent, SoundEvent> SON_VENTILATION;

    /** Icone de l'onglet : la chaise gamer, sinon le premier gabarit. */
    private static final String ICONE;

    /** L'entite invisible sur laquelle on s'assoit. */
    public static final DeferredHolder<EntityType<?>, EntityType<SiegeEntity>> SIEGE;

    /**
     * Not put in any tab list, and it drops nothing when broken.
     */
    public static final DeferredBlock<CaseBlock> CASE;

    /**
     * Only templates whose block reports anime() get this block entity, and the filter runs lazily
     * inside the supplier.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MeubleBlockEntity>> MEUBLE_BE;

    /** Meubles de rangement (genre "coffre"). */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RangementBlockEntity>> RANGEMENT_BE;

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ONGLET_MOBILIER;

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ONGLET_STUDIO;

    static {
        // Un bloc et un item par gabarit, rangés dans l'onglet voulu.
        for (Gabarits.Gabarit g : Gabarits.TOUS) {
            // The template's tab decides three things: its properties builder, which tab list gets
            // its item, and whether its name is aliased.
            boolean studio = g.onglet().equals("studio");
            DeferredBlock<MeubleBlock> bloc = BLOCS.registerBlock(
                    g.nom(), props -> new MeubleBlock(props, g),
                    studio ? materiel(g) : proprietes(g));
            // A second template with the same name would replace the map value, but the key keeps
            // its first position.
            MEUBLES.put(g.nom(), bloc);
            (studio ? ONGLET_PLATEAU : ONGLET).add(OBJETS.registerSimpleBlockItem(bloc));
            if (studio) NOMS_DU_STUDIO.add(g.nom());
        }
        // Full copy of the vanilla rail's behaviour, so it breaks and sounds like an ordinary
        // rail.
        RAIL = BLOCS.registerBlock(
                "rail_travelling", RailBlock::new,
                BlockBehaviour.Properties.ofFullCopy(Blocks.RAIL));
        TRAVELLING_OBJET =
                OBJETS.registerItem("travelling", TravellingItem::new,
                        new Item.Properties().stacksTo(1));
        // Rail item and dolly go after the studio templates, so they follow them in the studio
        // tab.
        ONGLET_PLATEAU.add(OBJETS.registerSimpleBlockItem(RAIL));
        ONGLET_PLATEAU.add(TRAVELLING_OBJET);
        // The hitbox is 0.98 wide and 0.7 high; passengers are attached 0.1875 above the base.
        TRAVELLING =
                ENTITES.register("travelling", () -> EntityType.Builder
                        .<TravellingEntity>of(TravellingEntity::new, MobCategory.MISC)
                        .sized(0.98F, 0.7F).passengerAttachments(0.1875F)
                        .clientTrackingRange(8).build(MODID + ":travelling"));
        // Fonds de plateau : vert, bleu et blanc.
        for (String teinte : new String[]{"vert", "bleu", "blanc"}) {
            // Gives fond_vert, fond_bleu and fond_blanc: wool-like, strength 0.8 and able to catch
            // fire from lava.
            DeferredBlock<Block> fond = BLOCS.registerSimpleBlock(
                    "fond_" + teinte, BlockBehaviour.Properties.of()
                            .mapColor(MapColor.WOOL).strength(0.8F).sound(SoundType.WOOL)
                            .ignitedByLava());
            ONGLET_PLATEAU.add(OBJETS.registerSimpleBlockItem(fond));
        }
        CLAP =
                OBJETS.registerItem("clap", ClapItem::new,
                        new Item.Properties().stacksTo(1));
        ONGLET_PLATEAU.add(CLAP);
        // These strings must match the ids registered above exactly, or their aliases point at
        // nothing.
        NOMS_DU_STUDIO.addAll(List.of("rail_travelling", "travelling",
                "fond_vert", "fond_bleu", "fond_blanc", "clap"));
        SON_CLAP = son("clap");
        SON_BOBINAGE = son("bobinage");
        SON_VENTILATION = son("ventilation");
        // When no chaise_gamer template exists the icon falls back to the first template; an empty
        // template list would make get(0) throw here.
        ICONE = MEUBLES.containsKey("chaise_gamer")
                ? "chaise_gamer" : Gabarits.TOUS.get(0).nom();
        // A 0.01-sized entity that cannot be summoned by command; it only exists to carry a seated
        // player.
        SIEGE =
                ENTITES.register("siege", () -> EntityType.Builder
                        .of(SiegeEntity::new, MobCategory.MISC).sized(0.01F, 0.01F)
                        .noSummon().clientTrackingRange(10).build(MODID + ":siege"));
        // Its shape is dynamic and it does not occlude; pistons cannot push it.
        CASE = BLOCS.registerBlock(
                "case", CaseBlock::new,
                BlockBehaviour.Properties.of().mapColor(MapColor.NONE)
                        .strength(1.0F).noOcclusion().dynamicShape()
                        .pushReaction(PushReaction.BLOCK).noLootTable());
        MEUBLE_BE =
                TYPES.register("meuble", () -> BlockEntityType.Builder
                        .of(MeubleBlockEntity::new,
                                MEUBLES.values().stream().map(DeferredHolder::get)
                                        .filter(MeubleBlock::anime).toArray(Block[]::new))
                        .build(null));
        // Storage entities go only to templates whose genre is "coffre".
        RANGEMENT_BE =
                TYPES.register("rangement", () -> BlockEntityType.Builder
                        .of(RangementBlockEntity::new,
                                MEUBLES.values().stream().map(DeferredHolder::get)
                                        .filter(b -> b.genre("coffre"))
                                        .toArray(Block[]::new))
                        .build(null));
        // The icon lookup by ICONE runs when the tab is built, after all blocks exist.
        ONGLET_MOBILIER =
                ONGLETS.register("mobilier", () -> CreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.moreblock_furniture"))
                        .icon(() -> new ItemStack(MEUBLES.get(ICONE).get()))
                        .displayItems((params, sortie) ->
                                ONGLET.forEach(item -> sortie.accept(item.get())))
                        .build());
        // Placed after the mobilier tab. Its icon needs a template named camera_cinema, otherwise
        // MEUBLES.get returns null and building the icon fails.
        ONGLET_STUDIO =
                ONGLETS.register("studio", () -> CreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.moreblock_furniture.studio"))
                        .icon(() -> new ItemStack(MEUBLES.get("camera_cinema").get()))
                        .withTabsBefore(ResourceLocation.fromNamespaceAndPath(MODID, "mobilier"))
                        .displayItems((params, sortie) ->
                                ONGLET_PLATEAU.forEach(item -> sortie.accept(item.get())))
                        .build());
    }

    /**
     * The event's id reuses the registry path, e.g. son("clap") gives moreblock_furniture:clap.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> son(String nom) {
        return SONS.register(nom, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath(MODID, nom)));
    }

    /** Proprietes du materiel du studio : toile pour les cyclos, sinon metal. */
    private static BlockBehaviour.Properties materiel(Gabarits.Gabarit g) {
        // Cloth applies to names beginning with cyclo_: wool colour and sound, hardness 0.8. Other
        // studio gear gets metal colour, hardness 1.5 and blast resistance 6.0. Its sound is wood
        // when the genre is "siege" and metal otherwise.
        boolean toile = g.nom().startsWith("cyclo_");
        // Light example: a lightable template whose ALLUME state is false gives 0; once lit, or if
        // not lightable, it gives g.lumiere().
        return BlockBehaviour.Properties.of()
                .mapColor(toile ? MapColor.WOOL : MapColor.METAL)
                .strength(toile ? 0.8F : 1.5F, 6.0F)
                .sound(toile ? SoundType.WOOL : g.genre().equals("siege")
                        ? SoundType.WOOD : SoundType.METAL)
                .noOcclusion().pushReaction(PushReaction.BLOCK)
                .lightLevel(etat -> (g.allumable() && !etat.getValue(MeubleBlock.ALLUME))
                        ? 0 : g.lumiere());
    }

    /** Ajoute, pour chaque registre concerne, un alias de l'ancien
     * espace de noms du Studio vers l'identifiant actuel. */
    private static void anciensNoms(RegisterEvent evenement) {
        // Only the event's registry is inspected; each branch builds old-path/new-path pairs for
        // that registry.
        ResourceKey<? extends Registry<?>> registre =
                evenement.getRegistryKey();
        List<String[]> lignes = new ArrayList<>();
        // Blocks and items share the studio name list. For example "rail_travelling" gets an alias
        // in both registries, while "clap" gets one only in ITEM because no clap block exists.
        if (registre.equals(Registries.BLOCK) || registre.equals(Registries.ITEM)) {
            for (String nom : NOMS_DU_STUDIO) {
                // Le travelling et le clap ne sont que des items.
                if (nom.equals("travelling") || nom.equals("clap")
                        ? registre.equals(Registries.ITEM) : true)
                    lignes.add(new String[]{nom, nom});
            }
            // The helper block has no item, so its alias goes only into the block registry.
            if (registre.equals(Registries.BLOCK))
                lignes.add(new String[]{"case", "case"});
        } else if (registre.equals(Registries.ENTITY_TYPE)) {
            lignes.add(new String[]{"travelling", "travelling"});
            lignes.add(new String[]{"siege", "siege"});
        } else if (registre.equals(Registries.BLOCK_ENTITY_TYPE)) {
            // Renamed block entity types: old "materiel" maps to "meuble" and old "malle" to
            // "rangement".
            lignes.add(new String[]{"materiel", "meuble"});
            lignes.add(new String[]{"malle", "rangement"});
        } else if (registre.equals(Registries.SOUND_EVENT)) {
            for (String son : new String[]{"clap", "bobinage", "ventilation"})
                lignes.add(new String[]{son, son});
        } else {
            // Any other registry, including creative tabs, gets no alias.
            return;
        }
        // Each pair maps moreblock_studio:old to moreblock_furniture:new in the registry being
        // built.
        for (String[] l : lignes)
            evenement.getRegistry().addAlias(
                    ResourceLocation.fromNamespaceAndPath(ANCIEN_STUDIO, l[0]),
                    ResourceLocation.fromNamespaceAndPath(MODID, l[1]));
    }

    /** Proprietes inferees du nom : materiau et sonorite par famille. */
    private static BlockBehaviour.Properties proprietes(Gabarits.Gabarit g) {
        // Family comes from name prefixes. Sound precedence is cloth, glass, metal, plant, then
        // wood. Colour has no glass case, so glass items fall through to metal, plant or wood.
        String n = g.nom();
        // Any template of genre "lit" counts as cloth whatever its name.
        boolean tissu = n.startsWith("canape") || n.startsWith("fauteuil")
                || n.startsWith("pouf") || n.startsWith("tapis")
                || n.startsWith("coussin") || n.startsWith("rideau")
                || g.genre().equals("lit");
        // "panneau" matches anywhere in the name, unlike the other prefix tests.
        boolean verre = n.startsWith("ecran") || n.startsWith("tele")
                || n.startsWith("miroir") || n.startsWith("aquarium")
                || n.startsWith("lampe") || n.startsWith("lampadaire")
                || n.contains("panneau") || n.startsWith("vase")
                || n.startsWith("neon");
        boolean metal = n.startsWith("radiateur") || n.startsWith("tour_pc")
                || n.startsWith("console") || n.startsWith("enceinte")
                || n.startsWith("frigo") || n.startsWith("canette")
                || n.startsWith("hotte") || n.startsWith("micro_ondes")
                || n.startsWith("poubelle") || n.startsWith("four")
                || n.startsWith("plaque_cuisson") || n.startsWith("lave_vaisselle")
                || n.startsWith("grille_pain") || n.startsWith("bouilloire")
                || n.startsWith("chaise_bistrot");
        // Example: "lampe_bureau" gets glass sound and wood colour. "chaise_bistrot" gets metal
        // sound and colour with hardness 1.5. "canape_cuir" gets wool, hardness 0.8 and lava
        // ignition.
        boolean plante = n.startsWith("plante") || n.startsWith("bonsai")
                || n.startsWith("cactus");
        SoundType son = tissu ? SoundType.WOOL : verre ? SoundType.GLASS
                : metal ? SoundType.METAL : plante ? SoundType.AZALEA : SoundType.WOOD;
        MapColor couleur = tissu ? MapColor.WOOL : metal ? MapColor.METAL
                : plante ? MapColor.PLANT : MapColor.WOOD;
        // Blast resistance is 3.0 here, half that of studio gear. The light rule is the same as in
        // materiel().
        BlockBehaviour.Properties p = BlockBehaviour.Properties.of()
                .mapColor(couleur).strength(tissu ? 0.8F : 1.5F, 3.0F)
                .sound(son).noOcclusion().pushReaction(PushReaction.BLOCK)
                .lightLevel(etat -> (g.allumable() && !etat.getValue(MeubleBlock.ALLUME))
                        ? 0 : g.lumiere());
        // Non-solid templates can be walked through.
        if (!g.solide()) p = p.noCollission();
        if (tissu) p = p.ignitedByLava();
        return p;
    }

    /**
     * NeoForge supplies the mod event bus.
     */
    public Mobilier(IEventBus bus) {
        // Each register must be attached before its registry event fires, or its entries are never
        // added.
        BLOCS.register(bus);
        OBJETS.register(bus);
        TYPES.register(bus);
        ONGLETS.register(bus);
        ENTITES.register(bus);
        SONS.register(bus);
        // HIGHEST priority makes the aliases get added before lower-priority listeners of the same
        // RegisterEvent run.
        bus.addListener(EventPriority.HIGHEST, Mobilier::anciensNoms);
    }
}
