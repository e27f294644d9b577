/*
 * A thin redstone panel that is switched by the mod's timed interaction system instead of a normal
 * right-click. Its state has FACING and ACTIVATE. On the server, tryInteract flips ACTIVATE and
 * then notifies the neighbours of the panel and of the block it is mounted against. The signal
 * methods read ACTIVATE to emit level 15 or 0. getShape picks the edge slab that matches FACING,
 * and rotate and mirror keep FACING correct when structures are transformed.
 */
package dice.ava.block.game;

import dice.ava.game.obj.IInteractable;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ControllerBlock extends Block implements IInteractable<BlockHitResult> {

    /**
     * Each shape is a panel 3 pixels thick, from y 3 to y 13, pressed against one edge. For
     * example, NEGATIVE_Z covers z 0 to 3 on the north edge.
     */
    public static final VoxelShape NEGATIVE_Z = Block.box(0, 3, 0, 16, 13, 3);
    public static final VoxelShape POSITIVE_Z = Block.box(0, 3, 13, 16, 13, 16);
    public static final VoxelShape NEGATIVE_X = Block.box(0, 3, 0, 3, 13, 16);
    public static final VoxelShape POSITIVE_X = Block.box(13, 3, 0, 16, 13, 16);

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * ACTIVATE is the on/off switch that every signal method reads. It starts false.
     */
    public static final BooleanProperty ACTIVATE = BooleanProperty.create("activate");

    public ControllerBlock() {
        super(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5).noOcclusion());

        registerDefaultState(defaultBlockState()
                .setValue(FACING, Direction.NORTH)
                .setValue(ACTIVATE, false)
        );
    }

    @Override
    public boolean shouldDrawInteractIcon() {
        return true;
    }

    @Override
    public String getInteractTip() {
        return "ava.interaction.panel";
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        // The rotation maps the stored facing, so CLOCKWISE_90 turns NORTH into EAST, and the
        // shape and the strongly powered side follow it.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // A mirror is expressed as the rotation it applies to the current facing, then reuses
        // rotate.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    // Activation happens through tryInteract, so a plain use only consumes the click.
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.CONSUME;
    }

    @Override
    public VoxelShape getShape(BlockState blockState, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return switch (blockState.getValue(FACING)) {
            case SOUTH -> POSITIVE_Z;
            case WEST -> NEGATIVE_X;
            case EAST -> POSITIVE_X;
            // FACING only holds horizontal values, so this default branch is reached only by
            // NORTH.
            default -> NEGATIVE_Z;
        };
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The panel takes the direction the placing player looks. With FACING NORTH the NEGATIVE_Z
        // slab sits against the block in front of the player, which is pos.relative(FACING).
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, ACTIVATE);
    }

    /**
     * Can this block provide power.
     */
    @Override
    public boolean isSignalSource(BlockState state) {
        return state.getValue(ACTIVATE);
    }

    /**
     * @param blockAccess The current world
     * @param pos Block position in world
     * @param side The side that is trying to read the signal, this is a direction pointing to this block.
     * @return How much power this block is weakly providing to the target direction.
     */
    @Override
    public int getSignal(BlockState state, BlockGetter blockAccess, BlockPos pos, Direction side) {
        // While active, weak power is full strength on every side, so any adjacent dust or
        // component sees 15.
        return state.getValue(ACTIVATE) ? 15 : 0;
    }

    /**
     * Strong power is only provided to the block this controller is attached to.
     */
    @Override
    public int getDirectSignal(BlockState state, BlockGetter blockAccess, BlockPos pos, Direction side) {
        // Example: with FACING NORTH only side SOUTH receives 15, and every other side gets 0 even
        // while active.
        return state.getValue(ACTIVATE) && state.getValue(FACING).getOpposite() == side ? 15 : 0;
    }

    @Override
    public int getInteractDuration() {
        return 120;
    }

    @Override
    public double maxInteractDistance() {
        return 1.5;
    }

    @Override
    public void tryInteract(Level world, BlockHitResult result, @Nullable BlockPos pos, @Nullable Vec3 vec, LivingEntity interacter) {
        // The toggle happens only on the server, and setBlockAndUpdate syncs it to clients. A null
        // pos does nothing.
        if (!world.isClientSide() && pos != null) {
            var state = world.getBlockState(pos);
            // The value is flipped rather than set, so each completed interaction alternates
            // between on and off.
            world.setBlockAndUpdate(pos, state.setValue(ACTIVATE, !state.getValue(ACTIVATE)));
            // This notifies the blocks around the panel that its weak signal changed.
            world.updateNeighborsAt(pos, this);
            // The block the panel is mounted against also alerts its own neighbours, because
            // strong power passes through it to them. Toggling does not change FACING, so
            // re-reading the state gives the same direction.
            world.updateNeighborsAt(pos.relative(world.getBlockState(pos).getValue(FACING)), this);
        }
    }
}
