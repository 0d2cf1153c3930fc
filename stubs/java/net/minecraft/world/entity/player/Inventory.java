// Stand-in for the game's Inventory: 36 slots, the selected one in hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * There are only 36 main slots here, with no armor or offhand slots as in the game's inventory.
 */
public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public int selected;

    public ItemStack getSelected() { return items.get(selected); }
    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    public boolean add(ItemStack stack) {
        // Stacks merge in plain slot order here, while the game tries the selected slot and the
        // offhand first.
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack here = items.get(i);
            if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++)
            if (items.get(i).isEmpty()) {
                items.set(i, stack.copy());
                stack.setCount(0);
            }
        return stack.isEmpty();
    }

    public boolean contains(ItemStack stack) {
        return items.stream().anyMatch(s -> !s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack));
    }
}
