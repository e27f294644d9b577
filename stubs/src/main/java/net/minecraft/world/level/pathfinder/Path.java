// Stand-in for Minecraft 1.21.1's Path: where a mob walks to; the stand-in's paths are straight lines, so only the end is kept.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Path {
    private final BlockPos target;

    public Path(BlockPos target) {
        this.target = target;
    }

    public BlockPos getTarget() {
        return target;
    }
}
