/*
 * Gives a block a horizontal FACING property, registers it in the state definition and sets it on
 * placement to the opposite of the placer's look direction. The codec rebuilds the block from its
 * properties alone.
 */
package dice.ava.block.base;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * A block that faces back toward the player who placed it.
 */
public class AVAHorizontalBlock extends HorizontalDirectionalBlock {

    public AVAHorizontalBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(AVAHorizontalBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getOpposite flips the look direction: a player looking north places a block whose FACING
        // is south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }
}
