// Stand-in for Minecraft 1.21.1's ChunkPos: a column of 16 by 16 blocks.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public int getMinBlockX() {
        return x << 4;
    }

    public int getMinBlockZ() {
        return z << 4;
    }
}
