// Stand-in for Minecraft 1.21.1's Heightmap: kinds of the highest block of a column (see Level.getHeight).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        /** The highest block that is not air. */
        MOTION_BLOCKING
    }
}
