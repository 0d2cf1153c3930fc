package com.torravik.client;

import com.torravik.Mobilier;
import com.torravik.block.MeubleBlock;
import com.torravik.block.MeubleBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Les effets du studio côté client : la fumée des machines à fumée et le
    vrombissement des machines en marche. */
public final class EffetsStudio {

    private EffetsStudio() {
    }

    public static void tick(MeubleBlockEntity be, float elan) {
        Level monde = be.getLevel();
        if (monde == null) {
            return;
        }
        // Assumes the block is a MeubleBlock, as MeubleBlockEntity.gabarit does.
        MeubleBlock bloc = (MeubleBlock) be.getBlockState().getBlock();

        // La fumée, seulement quand la machine a pris de l'élan.
        if (bloc.genre("fumee") && elan > 0.05F) {
            fumer(monde, be.getBlockPos(),
                    be.getBlockState().getValue(MeubleBlock.FACE), elan);
        }

        // Le vrombissement du projecteur, de la caméra et du ventilateur. On
        // ne lance qu'une boucle à la fois, et elle se coupe seule à l'arrêt
        // de la machine.
        SoundEvent son = son(bloc.gabarit().nom());
        // The loop starts above 0.01, so it begins on the first tick. A new loop starts only after
        // the previous one reports itself stopped.
        if (son != null
                && elan > 0.01F
                && !(be.boucle instanceof Boucle existante && !existante.isStopped())) {
            Boucle boucle = new Boucle(be, son);
            // Stored on the block entity so the next tick sees that a loop is running.
            be.boucle = boucle;
            Minecraft.getInstance().getSoundManager().play(boucle);
        }
    }

    /** Le vrombissement de chaque machine, par son nom : le projecteur et la
        caméra bobinent, le ventilateur ronronne. */
    private static SoundEvent son(String piece) {
        return switch (piece) {
            case "camera_cinema", "projecteur_cinema" -> Mobilier.SON_BOBINAGE.get();
            case "ventilateur" -> Mobilier.SON_VENTILATION.get();
            default -> null;
        };
    }

    /** Le vrombissement d'une machine, qui suit son élan : il prend quand la
        machine démarre et meurt avec elle. Elle se coupe d'elle-même à l'arrêt
        ou à la disparition du bloc. */
    static final class Boucle extends AbstractTickableSoundInstance {

        private final MeubleBlockEntity be;

        Boucle(MeubleBlockEntity be, SoundEvent son) {
            super(son, SoundSource.BLOCKS, RandomSource.create());
            this.be = be;
            this.looping = true;
            this.delay = 0;
            // Starts almost silent; the first tick() sets the volume from elan.
            this.volume = 0.01F;
            BlockPos p = be.getBlockPos();
            this.x = p.getX() + 0.5;
            // Centred on the block, one block above its base.
            this.y = p.getY() + 1.0;
            this.z = p.getZ() + 0.5;
        }

        @Override
        public void tick() {
            float elan = be.elan(1.0F);
            if (be.isRemoved() || elan <= 0.01F) {
                stop();
                return;
            }
            // At full elan: volume 0.45 and pitch 1.0. Near the stop, the pitch falls toward 0.7.
            this.volume = 0.45F * elan;
            this.pitch = 0.7F + 0.3F * elan;
        }
    }

    /** Une bouffée de fumée qui sort par l'avant du bloc, selon sa face, et
        s'éparpille un peu. */
    private static void fumer(Level monde, BlockPos ou,
                              Direction face, float elan) {
        RandomSource hasard = monde.random;
        Vec3 avant = Vec3.atLowerCornerOf(face.getNormal());
        // The centre plus half a block along the facing lands on the front face, 0.225 below the
        // centre.
        Vec3 buse = Vec3.atCenterOf(ou)
                .add(avant.scale(0.5))
                .add(0, -0.225, 0);
        // À plein élan, deux bouffées par tick au lieu d'une.
        int n = elan > 0.6F ? 2 : 1;
        for (int i = 0; i < n; i++) {
            // 0.10 to 0.18 blocks per tick forward, plus up to ±0.015 of sideways jitter.
            double v = 0.10 + hasard.nextDouble() * 0.08;  // vitesse vers l'avant
            monde.addParticle(ParticleTypes.CLOUD,
                    buse.x, buse.y, buse.z,
                    avant.x * v + (hasard.nextDouble() - 0.5) * 0.03,
                    // une légère montée
                    0.004 + hasard.nextDouble() * 0.01,
                    avant.z * v + (hasard.nextDouble() - 0.5) * 0.03);
        }
    }
}
