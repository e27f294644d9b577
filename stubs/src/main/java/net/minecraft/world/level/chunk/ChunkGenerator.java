// Stand-in for Minecraft 1.21.1's ChunkGenerator: the stand-in generates no terrain, so its generator answers from the level's blocks as they stand.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    private final Level level;

    public ChunkGenerator(Level level) {
        this.level = level;
    }

    /** The height above the column's highest block (see Level.getHeight). */
    public int getFirstFreeHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor, RandomState randomState) {
        return level.getHeight(type, x, z);
    }

    /** The height of the column's highest block. */
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor, RandomState randomState) {
        return getFirstFreeHeight(x, z, type, heightAccessor, randomState) - 1;
    }
}
