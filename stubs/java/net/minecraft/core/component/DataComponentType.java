// Stand-in for the game's DataComponentType.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
