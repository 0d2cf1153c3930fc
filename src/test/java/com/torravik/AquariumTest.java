/*
 * Checks the aquarium: fish buckets emptied into it and filled back from it, its limit and
 * refusals, and, on the client, where the fish swim and how the water is drawn. clic hands the
 * player a stack carrying the data D and returns what the hand holds afterwards.
 */
package com.torravik;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.core.component.DataComponents.BUCKET_ENTITY_DATA;
import static net.minecraft.world.item.Items.*;

import com.torravik.block.MeubleBlockEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** L'aquarium : ses poissons, leurs seaux, leur nage. */
class AquariumTest {
    static final BlockPos A = BlockPos.ZERO;
    static final CustomData D = CustomData.of(new CompoundTag() {{ putInt("Variant", 3); }});
    Jeu j;
    MeubleBlockEntity be;

    void poser() throws Exception {
        j = new Jeu();
        j.poser(new ItemStack(Jeu.meuble("aquarium_salon")), A.below(), 0);
        be = (MeubleBlockEntity) j.monde.getBlockEntity(A);
    }

    ItemStack clic(Item i) {
        ItemStack s = new ItemStack(i);
        s.set(BUCKET_ENTITY_DATA, D);
        j.joueur.setItemInHand(InteractionHand.MAIN_HAND, s);
        j.clic(A, Vec3.ZERO);
        return j.joueur.getMainHandItem();
    }

    String sons() {
        return "" + j.monde.sounds.stream().map(p -> p.sound().getLocation().getPath()).toList();
    }

    @Test
    void poissonEntreEtRessort() throws Exception {
        poser();
        assertTrue(clic(SALMON_BUCKET).is(BUCKET));
        var c = (MeubleBlockEntity) j.mc.level.getBlockEntity(A);
        var reg = j.monde.registryAccess();
        // Saving and reloading the block entity keeps the same fish list.
        assertEquals(be.poissons(), ((MeubleBlockEntity) MeubleBlockEntity.loadStatic(A, be.getBlockState(), be.saveWithFullMetadata(reg), reg)).poissons());
        ItemStack s = clic(BUCKET);
        // The empty bucket takes the salmon back, and the client's copy of the aquarium is left
        // empty.
        assertTrue(s.is(SALMON_BUCKET) && c.poissons().isEmpty());
        assertEquals(D, s.get(BUCKET_ENTITY_DATA));
        assertEquals("[item.bucket.empty_fish, item.bucket.fill_fish]", sons());
    }

    @Test
    void pleinInconnuEtSansPoisson() throws Exception {
        poser();
        j.joueur.setGameMode(GameType.CREATIVE);
        // The axolotl bucket stays in hand in creative mode. Back in survival, seven cod are
        // accepted and the eighth is refused as full.
        assertTrue(clic(AXOLOTL_BUCKET).is(AXOLOTL_BUCKET));
        j.joueur.setGameMode(GameType.SURVIVAL);
        for (int i = 1; i < 9; i++) assertEquals(i == 8, clic(COD_BUCKET).is(COD_BUCKET));
        assertEquals("[The aquarium is full]", "" + j.joueur.messages);
        be.poissons().clear();
        clic(BUCKET);
        clic(MUSIC_DISC_CAT);
        // A species id the code does not know comes back out as a cod bucket that carries the same
        // data.
        be.ajouterPoisson("x:inconnu", D.copyTag());
        ItemStack s = clic(BUCKET);
        assertTrue(s.is(COD_BUCKET) && sons().contains("click_on, block.stone_button.click_off"));
        assertEquals(D, s.get(BUCKET_ENTITY_DATA));
    }

    @Test
    void nageDansLeBassinEclaire() throws Exception {
        poser();
        j.joueur.teleportTo(j.monde, 0, -1.62, 0, 0, 0);
        for (String t : "cod salmon tropical_fish pufferfish axolotl tadpole cod inconnu".split(" "))
            be.ajouterPoisson("minecraft:" + t, D.copyTag());
        // An empty-hand click switches the aquarium on, so the fish are drawn at full light.
        clic(AIR);
        var c = (MeubleBlockEntity) j.mc.level.getBlockEntity(A);
        float[] a = null;
        for (int k = 0; k < 40; k++) {
            j.ticks(1);
            var v = j.mc.lastFrame.get(RenderType.entityCutout(TextureAtlas.LOCATION_BLOCKS));
            // The 168 cutout vertices are read as seven bodies of 24. Each body's average vertex
            // position is kept in p as its centre.
            assertEquals(168, v.size());
            float[] p = new float[21];
            for (int i = 0; i < 168; i++) {
                var x = v.get(i);
                assertEquals(0xF000F0, x.light);
                p[i / 24 * 3] += x.x / 24;
                p[i / 24 * 3 + 1] += x.y / 24;
                p[i / 24 * 3 + 2] += x.z / 24;
            }
            for (int i = 0; i < 21; i += 3) {
                // Every centre stays inside the basin Gabarits gives the aquarium, 1 to 31, 6 to
                // 16 and 3 to 13 sixteenths, here expressed in blocks.
                assertTrue(p[i] > .0625 && p[i] < 1.9375 && p[i + 1] > .375 && p[i + 1] < 1 && p[i + 2] > .1875 && p[i + 2] < .8125);
                if (a != null)
                    assertEquals(0, Mth.wrapDegrees((float) Math.toDegrees(Math.atan2(a[i] - p[i], p[i + 2] - a[i + 2])) - c.corps.get(i / 3).getYRot()), 3);
            }
            a = p;
        }
        // The water is drawn with 20 vertices: 8 below y = 0.4 and 12 above y = 0.9 at full
        // brightness.
        var eau = j.mc.lastFrame.vertices.entrySet().stream().filter(e -> (e.getKey() + "").endsWith("_eau")).findFirst().get().getValue();
        assertEquals(20, eau.size());
        assertEquals(8, eau.stream().filter(e -> e.y < .4).count());
        assertEquals(12, eau.stream().filter(e -> e.y > .9 && e.light == 0xF000F0).count());
        var b = c.corps;
        j.ticks(1);
        // Another tick keeps the same list of bodies instead of building a new one.
        assertSame(b, c.corps);
    }
}
