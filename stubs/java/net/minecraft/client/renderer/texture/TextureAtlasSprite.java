// Stand-in for the game's TextureAtlasSprite: a region of the atlas, mapped linearly.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name, float getU0, float getU1, float getV0, float getV1) {
    public float getU(float f) { return getU0 + (getU1 - getU0) * f; }
    public float getV(float f) { return getV0 + (getV1 - getV0) * f; }
}
