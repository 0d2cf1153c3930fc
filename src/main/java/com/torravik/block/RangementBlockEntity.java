/*
 * Storage block entity whose slot count follows the block's template: nine slots per row, with
 * rows clamped to 1–6, or 3 when the block is not a MeubleBlock. The item list is sized from that
 * count when the entity is built and again on each load, and the standard chest menu is picked to
 * match. A loot table reference, when present, takes the place of the stored items on both load
 * and save.
 */
package com.torravik.block;

import com.torravik.Mobilier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** L'ouvrable : un tiroir, un placard ou un coffre sont ici réduits à leur
    contenu. Le GUI est le coffre standard ; les rangs viennent du gabarit
    (9 cases chacun, de 1 à 6 rangs). */
public class RangementBlockEntity extends RandomizableContainerBlockEntity {

    private NonNullList<ItemStack> contenu = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);

    public RangementBlockEntity(BlockPos pos, BlockState etat) {
        super(Mobilier.RANGEMENT_BE.get(), pos, etat);
    }

    /**
     * For example, a template with 8 rows gives 6, one with 0 gives 1, and any other block gives
     * 3.
     */
    private int rangs() {
        return getBlockState().getBlock() instanceof MeubleBlock meuble
                ? Math.max(1, Math.min(6, meuble.gabarit().rangs())) : 3;
    }

    @Override
    protected Component getDefaultName() {
        return getBlockState().getBlock().getName();
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return contenu;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> objets) {
        contenu = objets;
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory inventaire) {
        // Le GUI est le coffre standard, du nombre de rangs voulu.
        MenuType<ChestMenu> type = switch (rangs()) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            case 4 -> MenuType.GENERIC_9x4;
            case 5 -> MenuType.GENERIC_9x5;
            case 6 -> MenuType.GENERIC_9x6;
            // This covers 3, the value used when the block is not a MeubleBlock.
            default -> MenuType.GENERIC_9x3;
        };
        // The row count passed here must match the chosen menu type's rows, so both come from
        // rangs().
        return new ChestMenu(type, id, inventaire, this, rangs());
    }

    @Override
    public int getContainerSize() {
        return 9 * rangs();
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registres) {
        super.loadAdditional(tag, registres);
        // The list is rebuilt here so its size matches the current template before the items are
        // read into it.
        contenu = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        // When the tag names a loot table, the stored items are not read.
        if (!tryLoadLootTable(tag)) {
            ContainerHelper.loadAllItems(tag, contenu, registres);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registres) {
        super.saveAdditional(tag, registres);
        // With a loot table set, only its reference is written, not the item list.
        if (!trySaveLootTable(tag)) {
            ContainerHelper.saveAllItems(tag, contenu, registres);
        }
    }
}
