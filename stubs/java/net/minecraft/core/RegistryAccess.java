// Stand-in for the game's RegistryAccess: every registry of the stand-in.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess BUILTIN = new RegistryAccess();

    @Override
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
        return BuiltInRegistries.byKey(key);
    }
}
