// Stand-in for Minecraft 1.21.1's LevelHeightAccessor: the heights blocks may take.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinBuildHeight();

    int getMaxBuildHeight();
}
