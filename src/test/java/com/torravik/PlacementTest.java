/*
 * Places furniture on the Jeu floor at y -1, so each piece stands at y 0, and checks the extra
 * cells of multi-cell pieces. It covers facing from yaw, backrest shapes, rotating and mirroring
 * the anchor and annex states, and resolving any cell back to its anchor with CaseBlock.ancrage.
 * It also covers refusal when a cell is blocked or out of the world, and that breaking any cell
 * clears the whole piece. A fresh game is built before each test.
 */
package com.torravik;

import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.FAIL;
import static org.junit.jupiter.api.Assertions.*;

import com.torravik.block.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Poser, tourner et casser un meuble, et ses cases annexes. */
class PlacementTest {
    static final BlockPos O = BlockPos.ZERO;
    Jeu j;
    ServerLevel w;

    @BeforeEach void jeu() throws Exception { j = new Jeu(); w = j.monde; }

    static BlockPos b(int x, int y, int z) { return new BlockPos(x, y, z); }

    BlockState at(int x, int y, int z) { return w.getBlockState(b(x, y, z)); }

    static Direction fa(BlockState s) { return s.getValue(MeubleBlock.FACE); }

    Object pose(String n, int x, int y, int z, float lacet) {
        return j.poser(new ItemStack(Jeu.meuble(n)), b(x, y, z), lacet);
    }

    @Test void poseEtCasse() {
        pose("canape_salon", 0, -1, 0, 90);
        assertInstanceOf(CaseBlock.class, at(0, 0, 1).getBlock());
        w.destroyBlock(O, true);
        assertTrue(at(0, 0, 0).isAir() && at(0, 0, 1).isAir());
    }

    @Test void chaqueFace() {
        Direction[] f = {NORTH, EAST, SOUTH, WEST};
        int[][] c = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
        // Backrest boxes in sixteenths, upper half only. For NORTH, x runs 0 to 16 and z 11 to 16,
        // which gives the box (0, 0.5, 0.6875) to (1, 1, 1).
        double[][] d = {{0, 11, 16, 16}, {0, 0, 5, 16}, {0, 0, 16, 5}, {11, 0, 16, 16}};
        for (int i = 0; i < 4; i++) {
            // Sofas sit at z -6, -2, 2 and 6 so they never touch. The annex k lies at +x for
            // NORTH, +z for EAST, -x for SOUTH and -z for WEST.
            BlockPos a = b(0, 0, 4 * i - 6), k = a.offset(c[i][0], 0, c[i][1]);
            pose("canape_salon", 0, -1, 4 * i - 6, 90 * i);
            BlockState s = w.getBlockState(a);
            assertEquals(f[i], fa(s));
            assertEquals(a, CaseBlock.ancrage(k, w.getBlockState(k)));
            AABB dos = new AABB(d[i][0] / 16, .5, d[i][1] / 16, d[i][2] / 16, 1, d[i][3] / 16);
            for (BlockPos p : new BlockPos[]{a, k})
                assertTrue(w.getBlockState(p).getShape(w, p).toAabbs().contains(dos));
            assertEquals(f[(i + 1) % 4], fa(s.rotate(Rotation.CLOCKWISE_90)));
            assertEquals(f[i % 2 == 0 ? (i + 2) % 4 : i], fa(s.mirror(Mirror.LEFT_RIGHT)));
            int sx = i % 2 == 0 ? -1 : 1;
            // Mirrors the annex state across its own offset axis and places it on the other side
            // of the anchor. For example, i = 0 uses FRONT_BACK and expects the cell a + (-1, 0,
            // 0) to still resolve to a.
            assertEquals(a, CaseBlock.ancrage(a.offset(sx * c[i][0], 0, -sx * c[i][1]),
                    w.getBlockState(k).mirror(Mirror.values()[2 - i % 2])));
            // Rotation.values() runs NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90, so i
            // = 0..3 turns by 90, 180, counter-90, then none. The turned copy is rebuilt four
            // blocks east, with its annex position taken from autresCases.
            Rotation r = Rotation.values()[(i + 1) % 4];
            BlockPos t = a.offset(4, 0, 0), tk = ((MeubleBlock) s.getBlock()).autresCases(t, s.rotate(r))[0];
            w.setBlock(t, s.rotate(r), 3);
            w.setBlock(tk, w.getBlockState(k).rotate(r), 3);
            assertEquals(t, CaseBlock.ancrage(tk, w.getBlockState(tk)));
            w.destroyBlock(t, true);
            assertTrue(w.getBlockState(tk).isAir());
        }
    }

    @Test void refus() {
        w.setBlock(b(1, 0, 0), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), 3);
        ItemStack s = new ItemStack(Jeu.meuble("canape_salon"));
        assertEquals(FAIL, j.poser(s, b(0, -1, 0), 0));
        assertEquals(1, s.getCount());
        // A click on air places the item in that same cell, so the clock would stand at 319 with
        // its top cell above the world. Started from 318 it fits, with its top cell at 319.
        assertEquals(FAIL, pose("horloge_comtoise", 0, 319, 0, 0));
        pose("horloge_comtoise", 0, 318, 0, 0);
        assertInstanceOf(CaseBlock.class, at(0, 319, 0).getBlock());
    }

    @Test void caseRenvoieALAncre() {
        pose("aquarium_salon", 3, -1, 0, 0);
        j.joueur.setItemInHand(MAIN_HAND, new ItemStack(Items.COD_BUCKET));
        j.clic(b(4, 0, 0), new Vec3(4.5, .5, .5));
        assertEquals(1, ((MeubleBlockEntity) w.getBlockEntity(b(3, 0, 0))).poissons().size());
        w.destroyBlock(b(4, 0, 0), true);
        assertTrue(at(3, 0, 0).isAir() && at(4, 0, 0).isAir());
    }

    @Test void ancrages() {
        pose("canape_salon", 0, -1, 0, 0);
        // Turning the first sofa in place makes it claim (0, 0, 1), which is the annex of the
        // second sofa placed next. Breaking the first sofa must leave that cell pointing at the
        // second.
        w.setBlock(O, at(0, 0, 0).rotate(Rotation.CLOCKWISE_90), 3);
        pose("canape_salon", 0, -1, 2, 270);
        w.destroyBlock(O, true);
        assertEquals(b(0, 0, 2), CaseBlock.ancrage(b(0, 0, 1), at(0, 0, 1)));
    }
}
