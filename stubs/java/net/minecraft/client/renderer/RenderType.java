// Stand-in for the game's RenderType: a named layer that the recording buffers sort vertices by.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> NAMED = new HashMap<>();
    private static final RenderType CUTOUT = create("cutout", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 4194304, true, false, CompositeState.builder().createCompositeState(true));
    public final VertexFormat format;

    /**
     * Only the name and vertex format are kept; the game also uses mode, buffer size, crumbling
     * and sort to build and draw its buffers.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean crumbling, boolean sort, Runnable setup, Runnable clear) {
        super(name, setup, clear);
        this.format = format;
    }

    protected static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean crumbling, boolean sort, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, crumbling, sort, () -> {}, () -> {}) {};
    }

    public static RenderType cutout() { return CUTOUT; }
    public static RenderType text(ResourceLocation texture) { return named("text " + texture); }
    public static RenderType entityCutout(ResourceLocation texture) { return named("entity_cutout " + texture); }

    private static RenderType named(String name) {
        return NAMED.computeIfAbsent(name, n -> create(n, DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 256, true, false, CompositeState.builder().createCompositeState(true)));
    }

    public static final class CompositeState {
        public static Builder builder() { return new Builder(); }

        public static final class Builder {
            /**
             * Each setter here ignores its shard and the built state carries nothing, unlike the
             * game's builder, which records every state for use when drawing.
             */
            public Builder setShaderState(RenderStateShard s) { return this; }
            public Builder setTextureState(RenderStateShard s) { return this; }
            public Builder setTransparencyState(RenderStateShard s) { return this; }
            public Builder setLightmapState(RenderStateShard s) { return this; }
            public Builder setOverlayState(RenderStateShard s) { return this; }
            public Builder setWriteMaskState(RenderStateShard s) { return this; }
            public Builder setCullState(RenderStateShard s) { return this; }
            public Builder setOutputState(RenderStateShard s) { return this; }
            public CompositeState createCompositeState(boolean outline) { return new CompositeState(); }
        }
    }
}
