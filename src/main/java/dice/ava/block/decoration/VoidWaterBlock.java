/*
 * A decoration block that makes no sound, drops no loot, is hard to break and lets entities pass
 * through it, yet reports a full cube as its visual shape.
 */
package dice.ava.block.decoration;

import dice.ava.block.base.AVAHorizontalBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VoidWaterBlock extends AVAHorizontalBlock {

    public VoidWaterBlock() {
        // noCollission and the empty collision shape below both let entities pass through, and
        // strength 100 makes the block very hard to break.
        super(Properties.of().sound(SoundType.EMPTY).noCollission().strength(100.0F).noLootTable());
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
        // Visual queries see a full cube while collision sees nothing.
        return Shapes.block();
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }
}
