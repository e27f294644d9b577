// Stand-in for Minecraft 1.21.1's BufferUploader: takes a built buffer; the stand-in draws nothing.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void drawWithShader(MeshData meshData) {
    }
}
