package api.dice.game.common.block;

import api.prongon.data.Pair;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ModBlockUtil {
    /**
     * A box given in sixteenths of a block, as Block.box.
     */
    public static VoxelShape boxShapeShapes(double x, double y, double z, double maxX, double maxY, double maxZ) {
        return Block.box(x, y, z, maxX, maxY, maxZ);
    }

    /**
     * The union of the shapes; empty for none.
     */
    public static VoxelShape mergeShapes(VoxelShape... shapes) {
        return Shapes.or(Shapes.empty(), shapes);
    }

    /**
     * Puts the shape of a north-facing block under NORTH, and the same shape turned about the
     * block's vertical centre line under EAST, SOUTH and WEST.
     */
    public static void putDirectionalShapes(Map<Direction, VoxelShape> shapes, VoxelShape northShape) {
        Direction direction = Direction.NORTH;
        VoxelShape shape = northShape;
        for (int i = 0; i < 4; i++) {
            shapes.put(direction, shape);
            direction = direction.getClockWise();
            shape = rotateClockwise(shape);
        }
    }

    /**
     * A quarter turn clockwise seen from above: the north side goes east.
     */
    private static VoxelShape rotateClockwise(VoxelShape shape) {
        VoxelShape rotated = Shapes.empty();
        for (AABB box : shape.toAabbs())
            rotated = Shapes.or(rotated, Shapes.box(1 - box.maxZ, box.minY, box.minX, 1 - box.minZ, box.maxY, box.maxX));
        return rotated;
    }

    /**
     * A point (x, y) of an area width by height (x east, y south from its north-west corner) as
     * seen on a map whose top faces the direction, offset by (ox, oy). Null faces north.
     */
    public static Pair<Double, Double> flip2D(float ox, float oy, float x, float y, float width, float height, @Nullable Direction direction) {
        return switch (direction == null ? Direction.NORTH : direction) {
            case SOUTH -> Pair.of((double) ox + width - x, (double) oy + height - y);
            case EAST -> Pair.of((double) ox + y, (double) oy + width - x);
            case WEST -> Pair.of((double) ox + height - y, (double) oy + x);
            default -> Pair.of((double) ox + x, (double) oy + y);
        };
    }
}
