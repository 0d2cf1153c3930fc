// Stand-in for the game's Player: inventory, game mode, cooldowns, menus, messages and attacks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public final List<Component> messages = new ArrayList<>();
    protected GameType gameMode = GameType.SURVIVAL;
    private ItemStack offhand = ItemStack.EMPTY;
    private int containerCounter;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override public boolean hasInfiniteMaterials() { return isCreative(); }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    /**
     * The height is fixed at standing eye height, whereas the game's depends on the pose, so
     * crouching lowers it.
     */
    public double getEyeY() { return getY() + 1.62; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : offhand;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack); else offhand = stack;
    }

    /**
     * Messages are only stored in this list, whereas the game sends them to the client.
     */
    public void displayClientMessage(Component message, boolean overlay) { messages.add(message); }

    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() { containerMenu = inventoryMenu; }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /**
     * Any hit destroys a minecart at once and other targets take nothing, while the game deals
     * damage and a cart breaks only once that damage is high enough.
     */
    public void attack(Entity target) {
        if (target instanceof AbstractMinecart cart) cart.destroy();
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_HERE(null), NOT_POSSIBLE_NOW("block.minecraft.bed.no_sleep");

        @Nullable
        private final String message;

        BedSleepingProblem(@Nullable String message) {
            this.message = message;
        }

        @Nullable
        public Component getMessage() { return message == null ? null : Component.translatable(message); }
    }
}
