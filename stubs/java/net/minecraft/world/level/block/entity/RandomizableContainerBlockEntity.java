// Stand-in for the game's container block entity (with its loot table key, never rolled here).
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    @Nullable
    protected String lootTable;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract Component getDefaultName();
    protected abstract NonNullList<ItemStack> getItems();
    protected abstract void setItems(NonNullList<ItemStack> items);
    protected abstract AbstractContainerMenu createMenu(int id, Inventory inventory);

    /**
     * No lock check; the game returns null when the container's lock keeps the player out.
     */
    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return createMenu(id, inventory); }
    /**
     * Always the default name; the game shows a custom name first when one is set.
     */
    @Override public Component getDisplayName() { return getDefaultName(); }
    @Override public ItemStack getItem(int slot) { return getItems().get(slot); }
    /**
     * Stacks are stored as given; the game also trims the stack to the container's maximum size.
     */
    @Override public void setItem(int slot, ItemStack stack) { getItems().set(slot, stack); setChanged(); }

    protected boolean tryLoadLootTable(CompoundTag tag) {
        lootTable = tag.contains("LootTable") ? tag.getString("LootTable") : null;
        return lootTable != null;
    }

    protected boolean trySaveLootTable(CompoundTag tag) {
        if (lootTable == null) return false;
        tag.putString("LootTable", lootTable);
        return true;
    }
}
