// Stand-in for Minecraft 1.21.1's SpriteSet: the textures a particle type may be drawn with; the stand-in loads none.
package net.minecraft.client.particle;

public interface SpriteSet {
}
