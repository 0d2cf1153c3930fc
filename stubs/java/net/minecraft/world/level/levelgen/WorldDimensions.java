// Stand-in for the game's WorldDimensions: the preset the world is made from.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.levelgen.presets.WorldPreset;

public record WorldDimensions(WorldPreset preset) {}
