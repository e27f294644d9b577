// Stand-in for Minecraft 1.21.1's Biome: only the type, which the biome registry's key and tags name.
package net.minecraft.world.level.biome;

public class Biome {
}
