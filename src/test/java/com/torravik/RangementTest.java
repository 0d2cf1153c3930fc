/*
 * Clicks storage furniture, lamps and a plant at chosen heights, then reads the last sound the
 * world recorded. The chest of drawers opens a 9 x 4 menu whose contents survive save and load and
 * drop when the block breaks. The fridge's upper cell either switches its light or opens storage,
 * depending on click height. The lamp toggles on and off, and the plant ignores the click.
 */
package com.torravik;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.sounds.SoundEvents.*;

import com.torravik.block.RangementBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** Les meubles de rangement et les interrupteurs. */
class RangementTest {
    static final BlockPos A = BlockPos.ZERO, L = new BlockPos(3, 0, 0), P = new BlockPos(-3, 0, 0);

    /**
     * Clicks p at world height y, with x and z at zero, and returns the last sound played.
     */
    static Object son(Jeu j, BlockPos p, double y) {
        j.clic(p, new Vec3(0, y, 0));
        return j.monde.sounds.getLast().sound();
    }

    @Test
    void commodeOuverteGardeEtRend() throws Exception {
        Jeu j = new Jeu();
        j.poser(new ItemStack(Jeu.meuble("commode")), A.below(), 0);
        assertEquals(BARREL_OPEN, son(j, A, 0.5));
        assertEquals("generic_9x4", j.joueur.containerMenu.menuType.name());
        var be = (RangementBlockEntity) j.monde.getBlockEntity(A);
        assertEquals("Chest of Drawers", be.getDisplayName().getString());
        // Slot 35 is the last of the 36. The item is put in through the open menu, then checked in
        // a saved copy and in the drop.
        j.joueur.containerMenu.slots.get(35).set(new ItemStack(Items.MUSIC_DISC_CAT));
        var reg = j.monde.registryAccess();
        var lu = (RangementBlockEntity) RangementBlockEntity.loadStatic(A, be.getBlockState(), be.saveWithFullMetadata(reg), reg);
        assertEquals(Items.MUSIC_DISC_CAT, lu.getItem(35).getItem());
        j.monde.destroyBlock(A, true);
        assertEquals(Items.MUSIC_DISC_CAT, j.monde.getEntitiesOfClass(ItemEntity.class, new AABB(A)).get(0).getItem().getItem());
    }

    @Test
    void frigoLampeEtPlante() throws Exception {
        Jeu j = new Jeu();
        j.poser(new ItemStack(Jeu.meuble("frigo_combine")), A.below(), 0);
        j.poser(new ItemStack(Jeu.meuble("lampe_bureau")), L.below(), 0);
        j.poser(new ItemStack(Jeu.meuble("plante_monstera")), P.below(), 0);
        // Height 1.75 is the top quarter of the upper cell and switches the light, read as 7 on
        // the lower cell, without opening a menu. Height 1.2 opens storage instead.
        assertEquals(STONE_BUTTON_CLICK_ON, son(j, A.above(), 1.75));
        assertEquals(7, j.monde.getBlockState(A).getLightEmission());
        assertSame(j.joueur.inventoryMenu, j.joueur.containerMenu);
        assertEquals(BARREL_OPEN, son(j, A.above(), 1.2));
        assertEquals(STONE_BUTTON_CLICK_ON, son(j, L, 0.5));
        assertEquals(14, j.monde.getBlockState(L).getLightEmission());
        assertEquals(STONE_BUTTON_CLICK_OFF, son(j, L, 0.5));
        var e = j.monde.getBlockState(P);
        // The plant returns PASS and keeps the very same state object.
        assertEquals("PASS", "" + j.clic(P, Vec3.ZERO));
        assertSame(e, j.monde.getBlockState(P));
    }
}
