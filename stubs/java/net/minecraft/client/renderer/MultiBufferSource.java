// Stand-in for the game's MultiBufferSource; its BufferSource records each vertex, transformed, per render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();

        public List<Vertex> get(RenderType type) { return vertices.getOrDefault(type, List.of()); }

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            // Keeps vertices in lists for later reading instead of filling GPU buffers that the
            // game draws when the batch ends.
            List<Vertex> list = vertices.computeIfAbsent(type, t -> new ArrayList<>());
            return new VertexConsumer() {
                private Vertex last() { return list.get(list.size() - 1); }

                @Override
                public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                    Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
                    list.add(new Vertex(p.x, p.y, p.z));
                    return this;
                }

                @Override public VertexConsumer setColor(int r, int g, int b, int a) { last().color = a << 24 | r << 16 | g << 8 | b; return this; }
                @Override public VertexConsumer setUv(float u, float v) { last().u = u; last().v = v; return this; }
                // The overlay is dropped and not stored on the vertex, unlike the game's buffers,
                // which write it into the vertex data.
                @Override public VertexConsumer setOverlay(int overlay) { return this; }
                @Override public VertexConsumer setLight(int light) { last().light = light; return this; }
            };
        }
    }

    final class Vertex {
        public final float x, y, z;
        public int color, light;
        public float u, v;

        Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
