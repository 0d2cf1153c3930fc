// Stand-in for the game's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.world.flag.FeatureFlagSet;

public class ClientPacketListener {
    public FeatureFlagSet enabledFeatures() { return FeatureFlagSet.DEFAULT; }
}
