// Stand-in for Minecraft 1.21.1's BlockGetter: block lookups, and the walk of a segment through the blocks it crosses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import java.util.function.BiFunction;
import java.util.function.Function;

import javax.annotation.Nullable;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    @Nullable
    BlockEntity getBlockEntity(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    /**
     * The first block shape the context's segment meets, or a miss at its end; fluids are not
     * looked at.
     */
    default BlockHitResult clip(ClipContext context) {
        return traverseBlocks(context.getFrom(), context.getTo(), context, (c, pos) -> c.getBlockShape(getBlockState(pos), this, pos).clip(c.getFrom(), c.getTo(), pos),
                c -> BlockHitResult.miss(c.getTo(), Direction.getNearest(c.getFrom().x - c.getTo().x, c.getFrom().y - c.getTo().y, c.getFrom().z - c.getTo().z), BlockPos.containing(c.getTo())));
    }

    /**
     * Visits the blocks the segment from to to crosses, nearest first, until the visitor returns a
     * result; the miss function gives the result when none does.
     */
    static <T, C> T traverseBlocks(Vec3 from, Vec3 to, C context, BiFunction<C, BlockPos, T> visitor, Function<C, T> miss) {
        if (from.equals(to))
            return miss.apply(context);
        int x = Mth.floor(from.x), y = Mth.floor(from.y), z = Mth.floor(from.z);
        T result = visitor.apply(context, new BlockPos(x, y, z));
        if (result != null)
            return result;
        double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z;
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        // The fraction of the segment needed to cross one block on each axis, and to reach the next boundary.
        double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
        double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
        double nextX = stepX == 0 ? Double.MAX_VALUE : deltaX * (stepX > 0 ? 1 - Mth.frac(from.x) : Mth.frac(from.x));
        double nextY = stepY == 0 ? Double.MAX_VALUE : deltaY * (stepY > 0 ? 1 - Mth.frac(from.y) : Mth.frac(from.y));
        double nextZ = stepZ == 0 ? Double.MAX_VALUE : deltaZ * (stepZ > 0 ? 1 - Mth.frac(from.z) : Mth.frac(from.z));
        while (nextX <= 1 || nextY <= 1 || nextZ <= 1) {
            if (nextX < nextY && nextX < nextZ) {
                x += stepX;
                nextX += deltaX;
            } else if (nextY < nextZ) {
                y += stepY;
                nextY += deltaY;
            } else {
                z += stepZ;
                nextZ += deltaZ;
            }
            result = visitor.apply(context, new BlockPos(x, y, z));
            if (result != null)
                return result;
        }
        return miss.apply(context);
    }
}
