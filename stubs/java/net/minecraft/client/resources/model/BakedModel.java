// Stand-in for the game's BakedModel: a placeholder unit cube, tinted magenta when it is the missing model.
package net.minecraft.client.resources.model;

public record BakedModel(String name, int tint) {}
