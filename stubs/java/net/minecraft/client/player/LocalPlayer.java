// Stand-in for the game's LocalPlayer: the client's copy of its player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection = new ClientPacketListener();

    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
