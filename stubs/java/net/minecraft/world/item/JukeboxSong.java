// Stand-in for the game's JukeboxSong.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

/**
 * The game's record keeps a sound holder, plus a description and a comparator output.
 */
public record JukeboxSong(SoundEvent soundEvent, float lengthInSeconds) {
    public int lengthInTicks() { return (int) Math.ceil(lengthInSeconds * 20); }

    public static Optional<Holder<JukeboxSong>> fromStack(HolderLookup.Provider registries, ItemStack stack) {
        ResourceKey<JukeboxSong> key = stack.get(DataComponents.JUKEBOX_PLAYABLE);
        if (key == null) return Optional.empty();
        return Optional.ofNullable(registries.registryOrThrow(Registries.JUKEBOX_SONG).get(key.location())).map(Holder::direct);
    }
}
