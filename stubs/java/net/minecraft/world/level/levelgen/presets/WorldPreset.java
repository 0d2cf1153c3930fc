// Stand-in for the game's WorldPreset.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

public record WorldPreset(String name) {
    public WorldDimensions createWorldDimensions() {
        return new WorldDimensions(this);
    }
}
