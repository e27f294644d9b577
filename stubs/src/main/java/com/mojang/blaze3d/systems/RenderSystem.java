// Stand-in for Minecraft 1.21.1's RenderSystem: the GL state the game draws with; the stand-in draws nothing, so it takes the calls and keeps nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
