// Stand-in for Minecraft 1.21.1's RenderSystem: the GL state the game draws with; the stand-in draws nothing, so it takes the calls and keeps only the bound textures.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int slot, ResourceLocation texture) {
        SHADER_TEXTURES[slot] = texture;
    }

    /** The texture bound to the slot (the game gives its GL id; the stand-in has none). */
    public static ResourceLocation getShaderTextureLocation(int slot) {
        return SHADER_TEXTURES[slot];
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }
}
