/*
 * Runs furniture on the test game's client and checks what it animates: moving parts through their
 * angles and rendered vertices, looping sounds, beams, particles and screens. Each test places a
 * piece at the origin with allumer, which also switches it on, then advances ticks and reads the
 * last frame or the sound manager's playing list.
 */
package com.torravik;

import static java.util.stream.Collectors.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torravik.block.MeubleBlockEntity;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource.Vertex;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Les meubles animes cote client : parties, boucles sonores, faisceaux. */
class AnimationTest {
    Jeu jeu = new Jeu();
    static final BlockPos P = BlockPos.ZERO;
    List<?> sons = jeu.mc.getSoundManager().playing;

    AnimationTest() throws Exception {}

    /**
     * The piece is placed on the block below P so that it lands at P, then one tick passes before
     * the click that switches it on.
     */
    MeubleBlockEntity allumer(String nom) {
        jeu.poser(new ItemStack(Jeu.meuble(nom)), P.below(), 0);
        jeu.ticks(1); clic();
        return (MeubleBlockEntity) jeu.mc.level.getBlockEntity(P);
    }

    void clic() {
        jeu.clic(P, Vec3.atCenterOf(P));
    }

    /**
     * Gathers the last frame's vertices from every render type whose name starts with the prefix,
     * such as cutout for moving parts or text for screens.
     */
    List<Vertex> vus(String type) {
        return jeu.mc.lastFrame.vertices.entrySet().stream().filter(e -> e.getKey().toString().startsWith(type))
                .flatMap(e -> e.getValue().stream()).toList();
    }

    @Test
    void cameraTourneEtBobine() {
        allumer("camera_cinema"); jeu.ticks(20);
        var son = jeu.mc.getSoundManager().playing.get(0);
        assertTrue(sons.size() == 1 && son.getSound() == Mobilier.SON_BOBINAGE.get() && son.getVolume() == 0.45F);
        var a = vus("cutout");
        assertTrue(a.size() == 48 && a.stream().allMatch(v -> v.color == -1));
        jeu.ticks(1);
        assertNotEquals(a.get(0).y, vus("cutout").get(0).y);
        // After switching off and waiting twenty ticks, the reels no longer move from one tick to
        // the next and the winding loop is gone.
        clic(); jeu.ticks(20);
        float y = vus("cutout").get(0).y;
        jeu.ticks(1);
        assertTrue(sons.isEmpty() && y == vus("cutout").get(0).y);
    }

    @Test
    void heuresEtBalancier() {
        var h = allumer("horloge_comtoise");
        // Setting the day time just before the last tick fixes the clock to known angles; parts 0
        // to 2 are the hour, minute and second hands, and part 3 is the pendulum.
        jeu.ticks(9); jeu.monde.setDayTime(3253); jeu.ticks(1);
        assertEquals(277.62, h.angle(0, 0), 1e-3);
        assertEquals(91.44, h.angle(1, 0), 1e-3);
        assertEquals(86.4, h.angle(2, 0), 1e-2);
        assertEquals(4 * Math.sin(2.75 * Math.PI / 20), h.angle(3, 1), 1e-3);
    }

    @Test
    void uneBoucleQuiSuitLElan() {
        var be = allumer("ventilateur"); jeu.ticks(10);
        var son = jeu.mc.getSoundManager().playing.get(0);
        assertTrue(son.getSound() == Mobilier.SON_VENTILATION.get() && son.getPitch() == 0.85F);
        assertEquals(82.5F, be.angle(0, 1), 1e-3);
        assertEquals(Set.of(82L, 92L), vus("cutout").stream().map(v -> Math.round(100 * Math.hypot(v.x, Math.hypot(v.y + 1.02625, v.z - 4)))).collect(toSet()));
        // Once the fan is off, the loop fades to a volume of 0.0225 in ten ticks and is gone a
        // tick later. Switching the fan back on restarts it, and breaking the block stops it on
        // the next tick.
        clic(); jeu.ticks(10);
        assertEquals(0.0225F, son.getVolume(), 1e-4);
        jeu.ticks(1);
        assertTrue(sons.isEmpty());
        clic(); jeu.ticks(1);
        assertEquals(1, sons.size());
        jeu.monde.destroyBlock(P, false); jeu.ticks(1);
        assertTrue(sons.isEmpty());
    }

    @Test
    void faisceauEnDeuxCones() {
        allumer("projecteur_cinema");
        String f = "moreblock_furniture_faisceau";
        assertTrue(vus(f).isEmpty());
        jeu.ticks(20);
        // Beam vertices are grouped by distance back from z = 3.5, in tenths of a block: 64 at 0,
        // 128 at 2.4 and 64 at 8.0.
        assertEquals(Map.of(0L, 64L, 24L, 128L, 80L, 64L), vus(f).stream().collect(groupingBy(v -> Math.round((3.5 - v.z) * 10), counting())));
        assertTrue(vus(f).stream().allMatch(v -> v.z > -4 || v.color == 0xFF000000));
        clic(); jeu.ticks(19);
        assertEquals(256, vus(f).size());
        jeu.ticks(1);
        assertTrue(vus(f).isEmpty());
    }

    @Test
    void flammesFumeeEtEcrans() throws Exception {
        allumer("cheminee_pierre"); jeu.ticks(1000);
        assertEquals(Set.of(ParticleTypes.SMALL_FLAME, ParticleTypes.SMOKE), jeu.mc.level.particles.stream().map(p -> p.type()).collect(toSet()));
        jeu = new Jeu();
        allumer("machine_fumee");
        assertTrue(jeu.mc.level.particles.isEmpty());
        jeu.ticks(20);
        var nuages = jeu.mc.level.particles;
        // Each cloud starts at z = 0, where Gabarits puts the nozzle, and moves toward negative z,
        // out of the front.
        assertTrue(nuages.size() > 20 && nuages.stream().allMatch(p -> p.type() == ParticleTypes.CLOUD && p.z() == 0 && p.zd() < 0));
        jeu = new Jeu();
        jeu.poser(new ItemStack(Jeu.meuble("ecran_jeu")), P.below(), 0);
        jeu.ticks(1);
        assertTrue(vus("text").isEmpty());
        clic(); jeu.ticks(1);
        // A lit screen draws one quad of four vertices at full brightness 0xF000F0.
        assertTrue(vus("text").size() == 4 && vus("text").stream().allMatch(v -> v.light == 0xF000F0));
    }
}
