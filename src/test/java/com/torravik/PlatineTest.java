/*
 * Drives the turntable by clicking with the held stack. The first click takes one disc and lights
 * the block; the next click gives the disc back and turns the block off. Other tests cover a song
 * key that is not registered, the end of play after a set tick count, resuming from a saved copy,
 * and the disc dropping on breaking.
 */
package com.torravik;

import static org.junit.jupiter.api.Assertions.*;

import com.torravik.block.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** La platine : disque, morceau, lumiere, fin, sauvegarde et casse. */
class PlatineTest {
    static final BlockPos P = BlockPos.ZERO;
    Jeu jeu = new Jeu();

    PlatineTest() throws Exception {}

    /**
     * Slot 0 is the selected hotbar slot, so the disc becomes the main-hand item the click uses.
     */
    MeubleBlockEntity poser(ItemStack disque) {
        jeu.poser(new ItemStack(Jeu.meuble("platine_vinyle")), P.below(), 0);
        jeu.joueur.getInventory().setItem(0, disque);
        clic();
        return (MeubleBlockEntity) jeu.monde.getBlockEntity(P);
    }

    void clic() {
        jeu.clic(P, Vec3.atCenterOf(P));
    }

    boolean allume() {
        return jeu.monde.getBlockState(P).getValue(MeubleBlock.ALLUME);
    }

    @Test
    void disqueJoueEtRevient() {
        ItemStack deux = new ItemStack(Items.MUSIC_DISC_CAT, 2);
        var be = poser(deux);
        assertTrue(deux.getCount() == 1 && be.disque().is(Items.MUSIC_DISC_CAT) && allume());
        clic();
        assertTrue(deux.getCount() == 1 && be.disque().isEmpty() && !allume());
        // Slot 0 still holds the other disc, so the returned one lands in slot 1.
        assertEquals("1 minecraft:music_disc_cat", "" + jeu.joueur.getInventory().getItem(1));
    }

    @Test
    void sansMorceauEteintPuisTombeSiPlein() {
        ItemStack muet = new ItemStack(Items.BUCKET);
        // A bucket made playable with a song key that is not registered. The turntable takes it,
        // but nothing plays, so the block stays off.
        muet.set(DataComponents.JUKEBOX_PLAYABLE, ResourceKey.create(Registries.JUKEBOX_SONG, ResourceLocation.parse("rien")));
        var be = poser(muet);
        assertTrue(be.disque().is(Items.BUCKET) && muet.isEmpty() && !allume());
        // Filling all 36 slots with full bucket stacks leaves no room, so the ejected bucket drops
        // as an item inside the player's box.
        for (int i = 0; i < 36; i++) jeu.joueur.getInventory().setItem(i, new ItemStack(Items.BUCKET, 16));
        clic();
        assertTrue(be.disque().isEmpty());
        assertTrue(jeu.monde.getEntitiesOfClass(ItemEntity.class, jeu.joueur.getBoundingBox()).get(0).getItem().is(Items.BUCKET));
    }

    @Test
    void sEteintEnFinEtReprendApresChargement() {
        var be = poser(new ItemStack(Items.MUSIC_DISC_CAT)); jeu.ticks(100);
        var etat = jeu.monde.getBlockState(P);
        var reg = jeu.monde.registryAccess();
        var lu = (MeubleBlockEntity) BlockEntity.loadStatic(P, etat, be.saveWithFullMetadata(reg), reg);
        // After 100 + 3599 ticks the block is still lit, and the 3700th tick turns it off with the
        // disc still inside.
        jeu.ticks(3599);
        assertTrue(allume());
        jeu.ticks(1);
        assertTrue(!allume() && be.disque().is(Items.MUSIC_DISC_CAT));
        // Restores the lit state the original just lost and gives the copy a level, so its own
        // ticks can update the block. The copy again needs 3599 + 1 ticks, which shows the saved
        // 100 were kept.
        jeu.monde.setBlock(P, etat, 3); lu.setLevel(jeu.monde);
        for (int i = 0; i < 3599; i++) lu.tickServeur();
        assertTrue(allume());
        lu.tickServeur();
        assertTrue(!allume() && lu.disque().is(Items.MUSIC_DISC_CAT));
    }

    @Test
    void casseeEnJouantLacheLeDisque() {
        poser(new ItemStack(Items.MUSIC_DISC_CAT));
        jeu.monde.destroyBlock(P, true);
        var l = jeu.monde.getEntitiesOfClass(ItemEntity.class, new AABB(P).inflate(2));
        assertTrue(jeu.monde.getBlockState(P).isAir() && l.size() == 1 && l.get(0).getItem().is(Items.MUSIC_DISC_CAT));
    }
}
