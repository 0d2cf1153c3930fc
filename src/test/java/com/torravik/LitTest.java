/*
 * Checks the bed furniture through the Jeu game. At night, a click puts the player to sleep on the
 * bed's anchor cell, and getting up leaves them on a free floor cell that is also the bed's
 * respawn point. By day, and in the Nether even at night, sleeping is refused with a no_sleep
 * message and no respawn point is given.
 */
package com.torravik;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** Dormir dans un lit du mobilier. */
class LitTest {
    static final BlockPos A = BlockPos.ZERO, C = new BlockPos(3, 0, 0);

    /**
     * Wraps the block's respawn position as its text, so it compares with the player's position
     * string. The result is empty when the block gives no position.
     */
    static Object lever(Level l, BlockPos p) {
        var e = l.getBlockState(p);
        return e.getBlock().getRespawnPosition(e, EntityType.PLAYER, l, p, 0).map(r -> "" + r.position());
    }

    static void lit(Jeu j) {
        j.poser(new ItemStack(Jeu.meuble("lit_simple")), A.below(), 0);
    }

    @Test
    void dortLaNuitEtSeLeveACote() throws Exception {
        Jeu j = new Jeu();
        j.monde.setDayTime(18000);
        lit(j);
        // The click lands on the cell north of A, not on A itself, yet sleep must start on A.
        j.clic(new BlockPos(0, 0, -1), Vec3.ZERO);
        assertEquals(A, j.joueur.getSleepingPos().get());
        j.joueur.stopSleepInBed(true, true);
        BlockPos ici = j.joueur.blockPosition();
        assertTrue(ici.getY() == 0 && j.monde.getBlockState(ici).isAir());
        assertEquals(Optional.of("" + j.joueur.position()), lever(j.monde, A));
    }

    @Test
    void refusDeJourEtDansLeNether() throws Exception {
        Jeu j = new Jeu();
        j.monde.setDayTime(6000);
        lit(j);
        j.poser(new ItemStack(Jeu.meuble("commode")), C.below(), 0);
        j.clic(A, Vec3.ZERO);
        assertEquals("(0.5, 0.0, -3.5)", "" + j.joueur.position());
        assertEquals(Optional.empty(), lever(j.monde, C));
        var n = j.serveur.getLevel(Level.NETHER);
        n.setDayTime(18000);
        j.joueur.teleportTo(n, 0.5, 0, -3.5, 0, 0);
        // Copies the overworld floor block into the Nether at x -1 and 0, so the bed has ground to
        // stand on there.
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-1, -1, 0), A.below()))
            n.setBlock(p, j.monde.getBlockState(A.below()), 3);
        lit(j);
        n.getBlockState(A).useWithoutItem(n, j.joueur, new BlockHitResult(Vec3.ZERO, null, A, false));
        assertFalse(j.joueur.isSleeping());
        assertEquals(Optional.empty(), lever(n, A));
        assertEquals("[block.minecraft.bed.no_sleep, block.minecraft.bed.no_sleep]", "" + j.joueur.messages);
    }
}
