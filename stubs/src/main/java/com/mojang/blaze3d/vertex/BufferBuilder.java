// Stand-in for Minecraft 1.21.1's BufferBuilder: keeps the positions of the vertices put into it, the first one's colour and whether they are textured; the stand-in draws nothing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private final List<Vector3f> vertices = new ArrayList<>();
    private int colour = -1;
    private boolean coloured, textured;

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new Vector3f(x, y, z));
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        // Only the first colour is kept, unlike the game's builder, which stores one per vertex.
        if (!coloured)
            colour = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
        coloured = true;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        textured = true;
        return this;
    }

    /**
     * Ignored here; the game writes these into the vertex.
     */
    @Override
    public VertexConsumer setUv1(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        return this;
    }

    public boolean hasVertices() {
        return !vertices.isEmpty();
    }

    public MeshData buildOrThrow() {
        if (vertices.isEmpty())
            throw new IllegalStateException("BufferBuilder was empty");
        return new MeshData(vertices.size(), List.copyOf(vertices), colour, textured);
    }
}
