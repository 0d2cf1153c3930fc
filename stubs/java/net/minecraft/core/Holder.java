// Stand-in for the game's Holder.
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
