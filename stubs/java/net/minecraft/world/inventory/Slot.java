// Stand-in for the game's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public record Slot(Container container, int index) {
    /**
     * No setChanged call after setItem, unlike the game's Slot.
     */
    public void set(ItemStack stack) { container.setItem(index, stack); }
}
