// Stand-in for the game's ContainerHelper: an "Items" list of slots.
package net.minecraft.world;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            CompoundTag slot = (CompoundTag) items.get(i).save(registries);
            // The slot is written as an int here, where the game writes a byte.
            slot.putInt("Slot", i);
            list.add(slot);
        }
        // An empty list is left out here, whereas the game's three-argument saveAllItems always
        // writes "Items".
        if (!list.isEmpty()) tag.put("Items", list);
        return tag;
    }

    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        for (Tag t : tag.getList("Items", Tag.TAG_COMPOUND)) {
            int slot = ((CompoundTag) t).getInt("Slot");
            if (slot < items.size()) items.set(slot, ItemStack.parse(registries, t).orElse(ItemStack.EMPTY));
        }
    }
}
