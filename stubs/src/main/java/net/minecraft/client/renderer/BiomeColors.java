// Stand-in for Minecraft 1.21.1's BiomeColors: the biome's tints around a position; the stand-in's world is all one biome with the game's default water colour.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class BiomeColors {
    private static final int DEFAULT_WATER_COLOR = 0x3F76E4;

    public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos) {
        return DEFAULT_WATER_COLOR;
    }
}
