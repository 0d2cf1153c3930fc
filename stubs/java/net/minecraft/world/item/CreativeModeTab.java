// Stand-in for the game's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    public final List<ResourceLocation> tabsBefore;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Builder b) {
        displayName = b.title;
        icon = b.icon;
        generator = b.generator;
        tabsBefore = b.tabsBefore;
    }

    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return displayName; }
    public ItemStack getIconItem() { return icon.get(); }
    public List<ItemStack> getDisplayItems() { return displayItems; }

    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        // Nothing is filtered by enabled features here and duplicates are kept, while the game's
        // tab skips disabled items and throws on a stack added twice.
        generator.accept(parameters, item -> items.add(new ItemStack(item)));
        displayItems = items;
    }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions) {}

    public interface Output {
        void accept(ItemLike item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title = Component.literal("");
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator generator = (p, o) -> {};
        private List<ResourceLocation> tabsBefore = List.of();

        public Builder title(Component c) { title = c; return this; }
        public Builder icon(Supplier<ItemStack> s) { icon = s; return this; }
        public Builder displayItems(DisplayItemsGenerator g) { generator = g; return this; }
        public Builder withTabsBefore(ResourceLocation... ids) { tabsBefore = List.of(ids); return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
