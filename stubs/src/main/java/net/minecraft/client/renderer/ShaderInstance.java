// Stand-in for Minecraft 1.21.1's ShaderInstance: a named shader program; the stand-in draws nothing.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
