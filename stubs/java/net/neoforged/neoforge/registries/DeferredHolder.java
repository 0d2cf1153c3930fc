// Stand-in for NeoForge's DeferredHolder: looks its entry up in the registry when asked.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    protected final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looks the registry up on every call, while NeoForge's holder binds to its entry once.
        R value = BuiltInRegistries.byKey(ResourceKey.<R>createRegistryKey(key.registry())).get(key.location());
        if (value == null) throw new NullPointerException(key + " is not registered yet");
        return (T) value;
    }

    public ResourceLocation getId() { return key.location(); }
}
