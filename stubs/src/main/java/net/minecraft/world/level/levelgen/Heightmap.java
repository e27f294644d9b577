// Stand-in for Minecraft 1.21.1's Heightmap: kinds of the highest block of a column (see Level.getHeight).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        /** The highest block that is not air (the stand-in has no leaves and no world generation, so all three are one). */
        MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, WORLD_SURFACE_WG
    }
}
