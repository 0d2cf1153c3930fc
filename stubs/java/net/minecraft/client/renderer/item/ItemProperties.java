// Stand-in for the game's ItemProperties: the registered item property functions.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation id, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(id, function);
    }

    @Nullable
    public static ClampedItemPropertyFunction getProperty(ItemStack stack, ResourceLocation id) {
        // Looks up only per-item properties; the game also checks properties registered for every
        // item.
        return PROPERTIES.getOrDefault(stack.getItem(), Map.of()).get(id);
    }
}
