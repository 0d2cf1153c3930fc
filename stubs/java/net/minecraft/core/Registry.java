// Stand-in for the game's registry, with NeoForge's aliases.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Registration is accepted at any time here; the game's registries reject it once they are
     * frozen after loading.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        ids.put(value, id);
        return value;
    }

    public void addAlias(ResourceLocation from, ResourceLocation to) {
        aliases.put(from, to);
    }

    @Nullable
    public T get(@Nullable ResourceLocation id) {
        T value = entries.get(id);
        return value == null && aliases.containsKey(id) ? get(aliases.get(id)) : value;
    }

    @Nullable
    public ResourceLocation getKey(T value) { return ids.get(value); }

    public Holder<T> getHolderOrThrow(ResourceKey<T> key) {
        T value = get(key.location());
        if (value == null) throw new IllegalStateException("Missing key " + key);
        return Holder.direct(value);
    }

    public Set<ResourceLocation> keySet() { return entries.keySet(); }
    public int size() { return entries.size(); }
}
