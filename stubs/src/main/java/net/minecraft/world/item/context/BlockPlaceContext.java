// Stand-in for Minecraft 1.21.1's BlockPlaceContext: who places a block where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

import javax.annotation.Nullable;

public class BlockPlaceContext {
    @Nullable
    private final Player player;
    private final BlockPos pos;

    public BlockPlaceContext(@Nullable Player player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    /** The horizontal direction the placer looks along; north without a placer. */
    public Direction getHorizontalDirection() {
        return player == null ? Direction.NORTH : Direction.fromYRot(player.getYRot());
    }
}
