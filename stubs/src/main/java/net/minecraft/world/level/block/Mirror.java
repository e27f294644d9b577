// Stand-in for Minecraft 1.21.1's Mirror: a flip across a vertical plane.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that takes the direction to its mirror image. */
    public Rotation getRotation(Direction direction) {
        boolean flips = this == LEFT_RIGHT && (direction == Direction.NORTH || direction == Direction.SOUTH)
                || this == FRONT_BACK && (direction == Direction.EAST || direction == Direction.WEST);
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
