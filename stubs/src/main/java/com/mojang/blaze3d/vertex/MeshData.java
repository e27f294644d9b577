// Stand-in for Minecraft 1.21.1's MeshData: a built buffer, here only its vertex count.
package com.mojang.blaze3d.vertex;

public record MeshData(int vertexCount) {
}
