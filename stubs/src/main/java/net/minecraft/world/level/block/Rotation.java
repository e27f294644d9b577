// Stand-in for Minecraft 1.21.1's Rotation: a turn about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE(0), CLOCKWISE_90(1), CLOCKWISE_180(2), COUNTERCLOCKWISE_90(3);

    private final int quarterTurns;

    Rotation(int quarterTurns) {
        this.quarterTurns = quarterTurns;
    }

    public Direction rotate(Direction direction) {
        for (int i = 0; i < quarterTurns; i++)
            direction = direction.getClockWise();
        return direction;
    }
}
