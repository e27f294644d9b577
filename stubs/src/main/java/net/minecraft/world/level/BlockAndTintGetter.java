// Stand-in for Minecraft 1.21.1's BlockAndTintGetter: a block getter whose blocks the biome tints.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
