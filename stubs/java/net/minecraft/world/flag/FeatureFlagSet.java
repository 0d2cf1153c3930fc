// Stand-in for the game's FeatureFlagSet.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public static final FeatureFlagSet DEFAULT = new FeatureFlagSet();
}
