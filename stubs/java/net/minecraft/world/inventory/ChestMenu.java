// Stand-in for the game's ChestMenu: rows x 9 container slots, then the player's 36.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    /**
     * The game's ChestMenu also calls the container's startOpen for the player; this one does not.
     */
    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        super(type, id);
        if (container.getContainerSize() < rows * 9) throw new IllegalArgumentException(rows + " rows need " + rows * 9 + " slots, the container has " + container.getContainerSize());
        addSlots(container, 0, rows * 9);
        addSlots(inventory, 9, 36);
        addSlots(inventory, 0, 9);
    }
}
