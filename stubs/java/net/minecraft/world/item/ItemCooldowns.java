// Stand-in for the game's ItemCooldowns.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public void addCooldown(Item item, int ticks) { remaining.put(item, ticks); }
    public boolean isOnCooldown(Item item) { return remaining.containsKey(item); }

    public void tick() {
        remaining.replaceAll((item, t) -> t - 1);
        remaining.values().removeIf(t -> t <= 0);
    }
}
