// Stand-in for the game's GameType.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, SPECTATOR }
