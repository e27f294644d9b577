// Stand-in for Minecraft 1.21.1's DynamicTexture: a texture whose pixels code fills; only its type is named.
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
}
