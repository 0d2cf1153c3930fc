/*
 * Clicks seats placed on the Jeu floor and follows the SiegeEntity the player then rides. It
 * checks where the seat spawns, where the player is set down on getting off, and that the seat is
 * removed a tick after it is empty or its block breaks. Further tests cover refusal while sneaking
 * or already seated, a leftover seat, and head yaw limits.
 */
package com.torravik;

import static org.junit.jupiter.api.Assertions.*;

import com.torravik.entity.SiegeEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** S'asseoir sur un siege, s'y tourner et se relever. */
class SiegeTest {
    Jeu j;

    @BeforeEach void jeu() throws Exception { j = new Jeu(); }

    void pose(String n, int x, int z, float lacet) { j.poser(new ItemStack(Jeu.meuble(n)), new BlockPos(x, -1, z), lacet); }

    void clic(double x, double y, double z) { Vec3 v = new Vec3(x, y, z); j.clic(BlockPos.containing(v), v); }

    static void pres(double x, double y, double z, Vec3 v) { assertEquals(0, v.distanceTo(new Vec3(x, y, z)), 1e-6); }

    int sieges() { return j.monde.getEntitiesOfClass(SiegeEntity.class, new AABB(-9, -9, -9, 9, 9, 9)).size(); }

    @Test void sAssoitEtSeLeve() {
        pose("chaise_gamer", 0, 0, 0);
        clic(.5, .5, .5);
        SiegeEntity s = (SiegeEntity) j.joueur.getVehicle();
        // For a chair at yaw 0, getting off puts the player 0.8 further toward -z at y 0.01: z is
        // 0.4375 - 0.8 = -0.3625.
        pres(.5, .625, .4375, s.position());
        j.ticks(2);
        assertSame(s, j.joueur.getVehicle());
        pres(.5, .625, .4375, j.joueur.position());
        j.joueur.stopRiding();
        pres(.5, .01, -.3625, j.joueur.position());
        j.ticks(1);
        assertEquals(0, sieges());
    }

    @Test void placeLaPlusProche() {
        // Each click point lies in the sofa's annex cell. The seat appears at the clicked x and z,
        // at height 0.5, and the player gets off 0.8 along n. For i = 0, the sofa at z -6 is
        // clicked at (1.5, 0.6, -5.5625) and the player is set down at z -6.3625.
        double[][] e = {{1.5, .4375}, {.5625, 1.5}, {-.5, .5625}, {.4375, -.5}};
        int[][] n = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};
        for (int i = 0; i < 4; i++) {
            double x = e[i][0], z = 4 * i - 6 + e[i][1];
            pose("canape_salon", 0, 4 * i - 6, 90 * i);
            clic(x, .6, z);
            pres(x, .5, z, j.joueur.getVehicle().position());
            j.joueur.stopRiding();
            pres(x + .8 * n[i][0], .01, z + .8 * n[i][1], j.joueur.position());
        }
    }

    @Test void refus() {
        pose("chaise_gamer", 0, 0, 0);
        pose("chaise_gamer", 2, 0, 0);
        j.joueur.setShiftKeyDown(true);
        clic(.5, .5, .5);
        assertNull(j.joueur.getVehicle());
        j.joueur.setShiftKeyDown(false);
        clic(.5, .5, .5);
        var s = j.joueur.getVehicle();
        clic(2.5, .5, .5);
        assertSame(s, j.joueur.getVehicle());
        j.joueur.stopRiding();
        // The old seat, not yet ticked away, is moved 0.25 off the chair's seat point. The chair
        // then takes no rider, and no second seat appears.
        s.setPos(.75, .625, .4375);
        clic(.5, .5, .5);
        assertNull(j.joueur.getVehicle());
        assertEquals(1, sieges());
    }

    @Test void teteBornee() {
        pose("chaise_gamer", 0, 0, 0);
        clic(.5, .5, .5);
        // Pairs of yaw asked and yaw kept. The body stays at 180; 300 is clamped to 275, 60 to 85,
        // and 200 is kept.
        float[][] t = {{300, 275}, {60, 85}, {200, 200}};
        for (float[] a : t) {
            j.joueur.setYRot(a[0]);
            j.ticks(1);
            assertEquals(a[1], j.joueur.getYRot(), 1e-3);
            assertEquals(a[1], j.joueur.yHeadRot, 1e-3);
            assertEquals(180, j.joueur.yBodyRot, 1e-3);
        }
    }

    @Test void siegeSansBloc() {
        pose("chaise_gamer", 0, 0, 0);
        clic(.5, .5, .5);
        var s = j.joueur.getVehicle();
        j.monde.destroyBlock(BlockPos.ZERO, true);
        j.ticks(1);
        assertNull(j.joueur.getVehicle());
        assertTrue(s.isRemoved());
    }
}
