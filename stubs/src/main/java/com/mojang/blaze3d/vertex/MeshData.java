// Stand-in for Minecraft 1.21.1's MeshData: a built buffer, here its vertex count and positions, the first vertex's colour (ARGB, white when none) and whether it is textured.
package com.mojang.blaze3d.vertex;

import java.util.List;

import org.joml.Vector3f;

public record MeshData(int vertexCount, List<Vector3f> vertices, int colour, boolean textured) {
}
