// Stand-in for Minecraft 1.21.1's BufferUploader: takes a built buffer; the stand-in draws nothing, but the level's frame keeps what was drawn with which texture, and so does the HUD's.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

public class BufferUploader {
    public static void drawWithShader(MeshData meshData) {
        GameRenderer.drawn(String.valueOf(RenderSystem.getShaderTextureLocation(0)), meshData.vertices());
        GuiGraphics.recordDraw(meshData.textured() ? RenderSystem.getShaderTextureLocation(0) : null, meshData);
    }
}
