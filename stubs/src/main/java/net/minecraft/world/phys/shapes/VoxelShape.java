// Stand-in for Minecraft 1.21.1's VoxelShape: only the members this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A union of boxes in block-local coordinates (a full block is 0..1 on each axis). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    /** The boxes, still block-local. */
    public List<AABB> toAabbs() {
        return boxes;
    }

    /**
     * The segment from to, in world coordinates, against this shape placed at pos. A start inside
     * the shape (or on a face, heading in) is an inside hit at from, facing back toward the start;
     * otherwise the nearest face the segment enters; null when it misses.
     */
    @Nullable
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        if (isEmpty()) {
            return null;
        }
        Vec3 delta = to.subtract(from);
        if (delta.x * delta.x + delta.y * delta.y + delta.z * delta.z < 1.0E-14) {
            return null;
        }
        Vec3 start = from.add(delta.normalize().scale(1.0E-7)).subtract(new Vec3(pos.getX(), pos.getY(), pos.getZ()));
        for (AABB box : boxes) {
            if (box.contains(start)) {
                return new BlockHitResult(from, Direction.getNearest(delta.x, delta.y, delta.z).getOpposite(), pos, true);
            }
        }
        return AABB.clip(boxes, from, to, pos);
    }
}
