// Stand-in for the game's tickable sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance {
    protected final SoundEvent sound;
    protected final SoundSource source;
    protected final RandomSource random;
    protected boolean looping;
    protected int delay;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x, y, z;
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
        this.random = random;
    }

    public abstract void tick();

    /**
     * The game returns the resolved sound here and scales volume and pitch by it; this stub
     * returns the event and the stored values.
     */
    public SoundEvent getSound() { return sound; }
    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public boolean isStopped() { return stopped; }
    protected final void stop() { stopped = true; }
}
