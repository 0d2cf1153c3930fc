/*
 * Uses the dolly item on rails and checks the TravellingEntity it spawns. It covers the dolly's
 * place on flat and sloped rails, the item being used up, who may board, the drop when the dolly
 * is hit, and the vertices drawn for it under the cutout block sheet in the last frame.
 */
package com.torravik;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.torravik.studio.TravellingEntity;
import java.util.List;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** Le travelling : pose sur les rails, passagers, casse et dessin. */
class TravellingTest {
    Jeu jeu = new Jeu();

    TravellingTest() throws Exception {}

    /**
     * Clicks the rail's centre while holding one dolly and returns the dollies inside that rail
     * cell.
     */
    List<TravellingEntity> lancer(BlockPos r) {
        jeu.joueur.setItemInHand(MAIN_HAND, new ItemStack(Mobilier.TRAVELLING_OBJET));
        jeu.clic(r, Vec3.atCenterOf(r));
        return jeu.monde.getEntitiesOfClass(TravellingEntity.class, new AABB(r));
    }

    TravellingEntity rail(int x, RailShape f) {
        BlockPos r = new BlockPos(x, 0, 0);
        jeu.monde.setBlock(r, Blocks.RAIL.defaultBlockState().setValue(RailBlock.SHAPE, f), 3);
        return lancer(r).get(0);
    }

    @Test
    void poseMonteEtCasse() {
        BlockPos r = BlockPos.ZERO;
        jeu.poser(new ItemStack(Mobilier.RAIL), r.below(), 0);
        var c = lancer(r).get(0);
        assertTrue(jeu.joueur.getMainHandItem().isEmpty());
        assertEquals("(0.5, 0.0625, 0.5)", "" + c.position());
        c.interact(jeu.joueur, MAIN_HAND); jeu.ticks(1);
        var v = jeu.mc.lastFrame.get(Sheets.cutoutBlockSheet());
        // One tick draws a frame, in which the dolly gives 24 vertices, each coloured -1 with
        // every channel full.
        assertTrue(jeu.joueur.getVehicle() == c && v.size() == 24 && v.stream().allMatch(s -> s.color == -1));
        jeu.joueur.attack(c);
        assertSame(Mobilier.TRAVELLING_OBJET.get(), jeu.monde.getEntitiesOfClass(ItemEntity.class, new AABB(r)).get(0).getItem().getItem());
    }

    @Test
    void penteEtHorsRails() {
        rail(-2, RailShape.NORTH_SOUTH);
        // On the ascending rail the dolly rides half a block higher: 0.0625 + 0.5 = 0.5625.
        assertEquals("(2.5, 0.5625, 0.5)", "" + rail(2, RailShape.ASCENDING_EAST).position());
        jeu.ticks(1);
        var v = jeu.mc.lastFrame.get(Sheets.cutoutBlockSheet());
        // With heights rounded to 1e-4, the dolly on the flat rail (x < 0) has 2 distinct vertex
        // heights. The tilted one on the slope (x > 0) has 4.
        assertEquals(2, v.stream().filter(s -> s.x < 0).map(s -> Math.round(s.y * 1e4)).distinct().count());
        assertEquals(4, v.stream().filter(s -> s.x > 0).map(s -> Math.round(s.y * 1e4)).distinct().count());
        // The floor cell there holds no rail, so nothing spawns and the item stays in hand.
        assertTrue(lancer(new BlockPos(0, -1, 5)).isEmpty());
        assertEquals(1, jeu.joueur.getMainHandItem().getCount());
    }

    @Test
    void quiPeutMonter() {
        var c = rail(0, RailShape.NORTH_SOUTH);
        jeu.joueur.setShiftKeyDown(true);
        c.interact(jeu.joueur, MAIN_HAND);
        assertFalse(jeu.joueur.isPassenger());
        jeu.joueur.setShiftKeyDown(false); c.interact(jeu.joueur, MAIN_HAND);
        // A second player cannot board once the seat is taken, while the earlier sneaking click
        // boarded no one.
        c.interact(new ServerPlayer(jeu.serveur, jeu.monde), MAIN_HAND);
        assertEquals(List.of(jeu.joueur), c.getPassengers());
    }
}
