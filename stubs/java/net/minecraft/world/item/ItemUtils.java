// Stand-in for the game's ItemUtils.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
    public static ItemStack createFilledResult(ItemStack emptied, Player player, ItemStack filled) {
        if (player.hasInfiniteMaterials()) {
            if (!player.getInventory().contains(filled)) player.getInventory().add(filled);
            return emptied;
        }
        emptied.consume(1, player);
        if (emptied.isEmpty()) return filled;
        if (!player.getInventory().add(filled)) player.drop(filled, false);
        return emptied;
    }
}
