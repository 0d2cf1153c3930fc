// Stand-in for the game's HolderLookup: a provider gives the registries.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface Provider {
        <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key);
    }
}
