// Stand-in for the game's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    @Nullable
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        components = this.item == null ? new HashMap<>() : new HashMap<>(this.item.components);
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return getItem().maxStackSize; }

    public void consume(int n, @Nullable LivingEntity user) {
        if (user == null || !user.hasInfiniteMaterials()) shrink(n);
    }

    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, n);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copy() { return copyWithCount(count); }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T v = get(type); return v == null ? fallback : v; }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The cooldown test is extra here, since the game's ItemStack.use calls the item directly.
        if (player.getCooldowns().isOnCooldown(getItem())) return InteractionResultHolder.pass(this);
        return getItem().use(level, player, hand);
    }

    /**
     * This skips the adventure-mode placement check and the item-used statistic that the game's
     * useOn applies.
     */
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    /**
     * Custom and item name components are ignored here, though the game's getHoverName shows them
     * first.
     */
    public Component getHoverName() { return Component.translatable(getItem().getDescriptionId()); }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Two empty stacks match here only if their components match, so EMPTY and a zero-count
        // cat disc stack differ, while the game treats any two empty stacks as the same.
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag(), data = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        tag.putInt("count", count);
        components.forEach((type, v) -> {
            if (v instanceof CustomData d) data.put(type.name(), d.copyTag());
            else data.putString(type.name(), ((ResourceKey<?>) v).location().toString());
        });
        tag.put("components", data);
        return tag;
    }

    /**
     * Only the bucket entity and jukebox components are read back.
     */
    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        CompoundTag t = (CompoundTag) tag, data = t.getCompound("components");
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(t.getString("id")));
        if (item == null) return Optional.empty();
        ItemStack stack = new ItemStack(item, t.getInt("count"));
        if (data.contains(DataComponents.BUCKET_ENTITY_DATA.name()))
            stack.set(DataComponents.BUCKET_ENTITY_DATA, CustomData.of(data.getCompound(DataComponents.BUCKET_ENTITY_DATA.name())));
        if (data.contains(DataComponents.JUKEBOX_PLAYABLE.name()))
            stack.set(DataComponents.JUKEBOX_PLAYABLE, ResourceKey.create(Registries.JUKEBOX_SONG, ResourceLocation.parse(data.getString(DataComponents.JUKEBOX_PLAYABLE.name()))));
        return Optional.of(stack);
    }

    @Override
    public String toString() { return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()); }
}
