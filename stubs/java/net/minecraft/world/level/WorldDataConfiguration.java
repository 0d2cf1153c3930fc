// Stand-in for the game's WorldDataConfiguration.
package net.minecraft.world.level;

public final class WorldDataConfiguration {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();
}
