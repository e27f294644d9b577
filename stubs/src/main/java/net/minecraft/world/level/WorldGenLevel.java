// Stand-in for Minecraft 1.21.1's WorldGenLevel: the level as world generation changes it.
package net.minecraft.world.level;

public interface WorldGenLevel extends BlockGetter {
}
