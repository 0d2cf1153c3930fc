// Stand-in for the game's SoundManager: keeps each instance and ticks it until it stops.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

public class SoundManager {
    public final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

    public void play(AbstractTickableSoundInstance sound) { playing.add(sound); }

    public void tick() {
        for (AbstractTickableSoundInstance s : List.copyOf(playing)) if (!s.isStopped()) s.tick();
        playing.removeIf(AbstractTickableSoundInstance::isStopped);
    }
}
