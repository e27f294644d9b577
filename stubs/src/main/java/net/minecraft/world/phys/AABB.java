// Stand-in for Minecraft 1.21.1's AABB: only the members this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    private static final double EPSILON = 1.0E-7;

    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    /** Any two opposite corners; the smaller value of each pair becomes the minimum. */
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 corner1, Vec3 corner2) {
        this(corner1.x, corner1.y, corner1.z, corner2.x, corner2.y, corner2.z);
    }

    public static AABB unitCubeFromLowerCorner(Vec3 corner) {
        return new AABB(corner.x, corner.y, corner.z, corner.x + 1, corner.y + 1, corner.z + 1);
    }

    public AABB inflate(double x, double y, double z) {
        return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public AABB inflate(double amount) {
        return inflate(amount, amount, amount);
    }

    /** Stretched along the vector: a negative part moves the minimum, a positive one the maximum. */
    public AABB expandTowards(double x, double y, double z) {
        return new AABB(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
                x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
    }

    public AABB expandTowards(Vec3 vec) {
        return expandTowards(vec.x, vec.y, vec.z);
    }

    public AABB move(BlockPos pos) {
        return new AABB(minX + pos.getX(), minY + pos.getY(), minZ + pos.getZ(),
                maxX + pos.getX(), maxY + pos.getY(), maxZ + pos.getZ());
    }

    /** Minimum faces included, maximum faces excluded, like the blocks a point belongs to. */
    public Vec3 getCenter() {
        return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2);
    }

    public boolean contains(Vec3 vec) {
        return vec.x >= minX && vec.x < maxX && vec.y >= minY && vec.y < maxY && vec.z >= minZ && vec.z < maxZ;
    }

    /** True when the two boxes overlap with some volume; touching faces do not count. */
    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }

    /** The first point where the segment from to enters the box through a face; empty if it never does (also when from is inside). */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] fraction = {1};
        if (enter(from, to, fraction) == null) {
            return Optional.empty();
        }
        return Optional.of(pointAt(from, to, fraction[0]));
    }

    /** The nearest entry of the segment into any of the boxes (moved to pos), as a hit on pos; null if none is entered. */
    @Nullable
    public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        double[] fraction = {1};
        Direction face = null;
        for (AABB box : boxes) {
            Direction entered = box.move(pos).enter(from, to, fraction);
            if (entered != null) {
                face = entered;
            }
        }
        return face == null ? null : new BlockHitResult(pointAt(from, to, fraction[0]), face, pos, false);
    }

    // The face where from->to first enters this box at a fraction in [0, fraction[0]], which is then
    // lowered to that fraction; null (and fraction untouched) when there is no such entry.
    @Nullable
    private Direction enter(Vec3 from, Vec3 to, double[] fraction) {
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double dz = to.z - from.z;
        Direction face = null;
        if (Math.abs(dx) > EPSILON) {
            double t = ((dx > 0 ? minX : maxX) - from.x) / dx;
            if (t >= 0 && t <= fraction[0] && inside(from.y + dy * t, minY, maxY) && inside(from.z + dz * t, minZ, maxZ)) {
                fraction[0] = t;
                face = dx > 0 ? Direction.WEST : Direction.EAST;
            }
        }
        if (Math.abs(dy) > EPSILON) {
            double t = ((dy > 0 ? minY : maxY) - from.y) / dy;
            if (t >= 0 && t <= fraction[0] && (face == null || t < fraction[0])
                    && inside(from.x + dx * t, minX, maxX) && inside(from.z + dz * t, minZ, maxZ)) {
                fraction[0] = t;
                face = dy > 0 ? Direction.DOWN : Direction.UP;
            }
        }
        if (Math.abs(dz) > EPSILON) {
            double t = ((dz > 0 ? minZ : maxZ) - from.z) / dz;
            if (t >= 0 && t <= fraction[0] && (face == null || t < fraction[0])
                    && inside(from.x + dx * t, minX, maxX) && inside(from.y + dy * t, minY, maxY)) {
                fraction[0] = t;
                face = dz > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        return face;
    }

    private static boolean inside(double value, double min, double max) {
        return value >= min - EPSILON && value <= max + EPSILON;
    }

    private static Vec3 pointAt(Vec3 from, Vec3 to, double fraction) {
        return new Vec3(from.x + (to.x - from.x) * fraction, from.y + (to.y - from.y) * fraction, from.z + (to.z - from.z) * fraction);
    }

    @Override
    public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
