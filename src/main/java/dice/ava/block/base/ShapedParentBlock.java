/*
 * A ParentBlock whose outline is one fixed shape, merged from the given shapes when the block is
 * built.
 */
package dice.ava.block.base;

import api.dice.game.common.block.ModBlockUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ShapedParentBlock extends ParentBlock {

    private final VoxelShape shape;

    public ShapedParentBlock(BlockBehaviour.Properties properties, Block parent, VoxelShape... shapes) {
        super(properties, parent);
        // The shapes are merged once here, so getShape returns the same instance for every state
        // and position.
        this.shape = ModBlockUtil.mergeShapes(shapes);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.shape;
    }
}
