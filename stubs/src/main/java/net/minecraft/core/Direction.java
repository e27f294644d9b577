// Stand-in for Minecraft 1.21.1's Direction: only the members this mod calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

import org.joml.Quaternionf;

public enum Direction implements StringRepresentable {
    DOWN("down", 0, -1, 0),
    UP("up", 0, 1, 0),
    NORTH("north", 0, 0, -1),
    SOUTH("south", 0, 0, 1),
    WEST("west", -1, 0, 0),
    EAST("east", 1, 0, 0);

    public static final Codec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);

    private final String name;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(String name, int stepX, int stepY, int stepZ) {
        this.name = name;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    /** The turn that takes up (+y) to this direction. */
    public Quaternionf getRotation() {
        return switch (this) {
            case DOWN -> new Quaternionf().rotationX((float) Math.PI);
            case UP -> new Quaternionf();
            case NORTH -> new Quaternionf().rotationX((float) -Math.PI / 2);
            case SOUTH -> new Quaternionf().rotationX((float) Math.PI / 2);
            case WEST -> new Quaternionf().rotationZ((float) Math.PI / 2);
            case EAST -> new Quaternionf().rotationZ((float) -Math.PI / 2);
        };
    }

    public Vec3i getNormal() {
        return new Vec3i(stepX, stepY, stepZ);
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** Yaw in degrees of a horizontal direction: south 0, west 90, north 180, east 270; up and down give 0. */
    public float toYRot() {
        return switch (this) {
            case SOUTH -> 0;
            case WEST -> 90;
            case NORTH -> 180;
            case EAST -> 270;
            default -> 0;
        };
    }

    /** The horizontal direction a yaw faces: 0 is south, 90 west, 180 north, 270 east. */
    public static Direction fromYRot(double yRot) {
        return switch (Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)) {
            case 0 -> SOUTH;
            case 1 -> WEST;
            case 2 -> NORTH;
            default -> EAST;
        };
    }

    /** The horizontal direction a quarter turn clockwise seen from above. */
    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> this;
        };
    }

    /** The direction closest to the vector (largest dot product); a zero vector gives NORTH. */
    public static Direction getNearest(double x, double y, double z) {
        Direction nearest = NORTH;
        double best = 0;
        for (Direction direction : values()) {
            double dot = x * direction.stepX + y * direction.stepY + z * direction.stepZ;
            if (dot > best) {
                best = dot;
                nearest = direction;
            }
        }
        return nearest;
    }

    public enum Axis {
        X,
        Y,
        Z
    }
}
