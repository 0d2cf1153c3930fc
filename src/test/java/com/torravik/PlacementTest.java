package com.torravik;

import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.FAIL;
import static org.junit.jupiter.api.Assertions.*;

import com.torravik.block.*;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.Shapes;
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
        ItemStack s = new ItemStack(Jeu.meuble("canape_salon"));
        j.poser(s, b(0, -1, 0), 90);
        assertEquals(EAST, fa(at(0, 0, 0)));
        assertEquals(O, CaseBlock.ancrage(b(0, 0, 1), at(0, 0, 1)));
        assertTrue(s.isEmpty());
        pose("lit_simple", 0, -1, 3, 90);
        assertEquals(WEST, fa(at(0, 0, 3)));
        assertInstanceOf(CaseBlock.class, at(1, 0, 3).getBlock());
        w.destroyBlock(O, true);
        assertTrue(at(0, 0, 0).isAir() && at(0, 0, 1).isAir());
    }

    @Test void chaqueFace() {
        Direction[] f = {NORTH, EAST, SOUTH, WEST};
        int[][] c = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
        double[][] d = {{0, 11, 16, 16}, {0, 0, 5, 16}, {0, 0, 16, 5}, {11, 0, 16, 16}};
        for (int i = 0; i < 4; i++) {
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
        }
    }

    @Test void refus() {
        w.setBlock(b(1, 0, 0), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), 3);
        ItemStack s = new ItemStack(Jeu.meuble("canape_salon"));
        assertEquals(FAIL, j.poser(s, b(0, -1, 0), 0));
        assertEquals(1, s.getCount());
        assertEquals(FAIL, pose("horloge_comtoise", 0, 319, 0, 0));
        pose("horloge_comtoise", 0, 318, 0, 0);
        assertInstanceOf(CaseBlock.class, at(0, 319, 0).getBlock());
    }

    @Test void casseEtGarde() {
        pose("frigo_combine", 0, -1, 0, 0);
        var r = (RangementBlockEntity) w.getBlockEntity(O);
        r.setItem(0, new ItemStack(Items.BUCKET));
        j.clic(b(0, 1, 0), new Vec3(.5, 1.5, .5));
        w.setBlock(O, at(0, 0, 0).rotate(Rotation.CLOCKWISE_90), 3);
        assertTrue(at(0, 0, 0).getValue(MeubleBlock.ALLUME));
        assertSame(r, w.getBlockEntity(O));
        assertInstanceOf(CaseBlock.class, at(0, 1, 0).getBlock());
        pose("platine_vinyle", 2, -1, 0, 0);
        j.joueur.setItemInHand(MAIN_HAND, new ItemStack(Items.MUSIC_DISC_CAT));
        j.clic(b(2, 0, 0), new Vec3(2.5, .5, .5));
        w.destroyBlock(O, true);
        w.destroyBlock(b(2, 0, 0), true);
        assertTrue(at(0, 1, 0).isAir());
        assertEquals(List.of(Items.BUCKET, Items.MUSIC_DISC_CAT), w.getEntitiesOfClass(ItemEntity.class,
                new AABB(-5, -5, -5, 5, 5, 5)).stream().map(e -> e.getItem().getItem()).toList());
    }

    @Test void caseRenvoieALAncre() {
        w.setDayTime(18000);
        pose("lit_simple", 0, -1, 0, 0);
        BlockPos pied = b(0, 0, -1);
        j.clic(pied, Vec3.atCenterOf(pied));
        assertTrue(j.joueur.isSleeping());
        pose("aquarium_salon", 3, -1, 0, 0);
        j.joueur.setItemInHand(MAIN_HAND, new ItemStack(Items.COD_BUCKET));
        j.clic(b(4, 0, 0), new Vec3(4.5, .5, .5));
        assertEquals(1, ((MeubleBlockEntity) w.getBlockEntity(b(3, 0, 0))).poissons().size());
        w.destroyBlock(pied, true);
        assertTrue(at(0, 0, 0).isAir() && at(0, 0, -1).isAir());
    }

    @Test void ancrages() {
        for (var g : Gabarits.TOUS) for (Direction f : Direction.Plane.HORIZONTAL) for (int[] c : g.cases()) {
            BlockPos p = MeubleBlock.tourner(c[0], c[1], c[2], f);
            assertEquals(O, CaseBlock.ancrage(p, CaseBlock.vers(p, O)));
        }
        pose("canape_salon", 0, -1, 0, 0);
        BlockPos c = b(1, 0, 0), s = b(2, 0, 0), e = b(3, 0, 0);
        w.setBlock(c, CaseBlock.vers(c, s), 3);
        w.destroyBlock(O, true);
        assertEquals(s, CaseBlock.ancrage(c, at(1, 0, 0)));
        w.setBlock(s, Blocks.POLISHED_DEEPSLATE.defaultBlockState(), 3);
        w.setBlock(e, CaseBlock.vers(e, s), 3);
        assertEquals(Shapes.block(), at(3, 0, 0).getShape(w, e));
        w.destroyBlock(e, true);
        assertFalse(at(2, 0, 0).isAir());
    }
}
