// Stand-in for the game's WorldPresets.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class WorldPresets {
    public static final ResourceKey<WorldPreset> FLAT = ResourceKey.create(Registries.WORLD_PRESET, ResourceLocation.withDefaultNamespace("flat"));

    static {
        BuiltInRegistries.WORLD_PRESET.register(FLAT.location(), new WorldPreset("flat"));
    }
}
