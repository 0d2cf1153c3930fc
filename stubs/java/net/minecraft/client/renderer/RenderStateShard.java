// Stand-in for the game's RenderStateShard: named render states.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected static final RenderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_CULL_SHADER = shard("entity_translucent_cull_shader");
    protected static final RenderStateShard RENDERTYPE_LIGHTNING_SHADER = shard("lightning_shader");
    protected static final RenderStateShard TRANSLUCENT_TRANSPARENCY = shard("translucent_transparency");
    protected static final RenderStateShard LIGHTNING_TRANSPARENCY = shard("lightning_transparency");
    protected static final RenderStateShard LIGHTMAP = shard("lightmap");
    protected static final RenderStateShard OVERLAY = shard("overlay");
    protected static final RenderStateShard COLOR_WRITE = shard("color_write");
    protected static final RenderStateShard NO_CULL = shard("no_cull");
    protected static final RenderStateShard TRANSLUCENT_TARGET = shard("translucent_target");
    protected final String name;

    /**
     * The setup and clear actions are dropped, so no render state is ever applied, unlike the
     * game, which runs them around each draw.
     */
    public RenderStateShard(String name, Runnable setup, Runnable clear) {
        this.name = name;
    }

    private static RenderStateShard shard(String name) {
        return new RenderStateShard(name, () -> {}, () -> {}) {};
    }

    @Override
    public String toString() { return name; }

    protected static class TextureStateShard extends RenderStateShard {
        /**
         * Blur and mipmap are ignored; the game applies them to the texture's filtering.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture " + texture, () -> {}, () -> {});
        }
    }
}
