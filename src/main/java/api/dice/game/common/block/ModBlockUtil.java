package api.dice.game.common.block;

import java.util.Map;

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
}
