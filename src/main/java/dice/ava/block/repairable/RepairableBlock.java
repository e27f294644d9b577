/*
 * Defines the repairable block. Its DESTROYED state switches the shape between the constructor's
 * shape and none, and each block gets a RepairableTileEntity. Placing the block adds its position
 * to the level's AVAWorldData.repairablePositions, and removing it takes the position out again.
 */
package dice.ava.block.repairable;

import dice.ava.data_attachment.AVAWorldData;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block that can be destroyed and repaired in place, as rounds of a match reset the map. A
 * destroyed one keeps its block entity but has no shape. Every placed one is tracked in the
 * level's AVAWorldData.
 */
public class RepairableBlock extends Block implements EntityBlock {
    public static final BooleanProperty DESTROYED = BooleanProperty.create("destroyed");

    /**
     * One shape instance serves every state whose DESTROYED is false.
     */
    private final VoxelShape shape;

    public RepairableBlock(Properties properties, VoxelShape shape) {
        super(properties);
        this.shape = shape;
        registerDefaultState(defaultBlockState().setValue(DESTROYED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(DESTROYED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A destroyed block returns an empty shape, leaving nothing to click or collide with while
        // its block entity stays.
        return state.getValue(DESTROYED) ? Shapes.empty() : shape;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RepairableTileEntity(pos, state);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // The old-state check skips changes within this block, such as DESTROYED flipping through
        // setBlock, so a position is added only when the block first arrives.
        if (!oldState.is(this))
            AVAWorldData.get(level).repairablePositions.add(pos);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Likewise, the position is dropped only when another block replaces this one, not when
        // its own state changes.
        if (!newState.is(this))
            AVAWorldData.get(level).repairablePositions.remove(pos);
    }
}
