// Stand-in for Minecraft 1.21.1's SlabBlock: a half block, here always the bottom half.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Lacks Minecraft's type and waterlogged properties, so its fluid state is always empty.
 */
public class SlabBlock extends Block {
    private static final VoxelShape BOTTOM = Block.box(0, 0, 0, 16, 8, 16);

    public SlabBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return BOTTOM;
    }
}
