/*
 * A horizontally facing block whose shapes depend on its FACING value, with separate
 * direction-to-shape maps for collision and for the visual outline. The constructors chain to the
 * Properties-only one, which sets the default facing, and then fill both maps through
 * ModBlockUtil.putDirectionalShapes. getShape(state, forCollision) picks a map with the pair's
 * apply and looks up the current facing. Placement takes the player's horizontal direction, and
 * rotate and mirror rewrite FACING so the lookup still matches after structure transforms.
 */
package dice.ava.block.base;

import api.dice.game.common.block.ModBlockUtil;
import api.prongon.data.EitherPair;
import api.prongon.data.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DirectionalShapedBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * These two maps start empty; the Properties-only constructor leaves them so, and HashMap.get
     * then returns null for every facing unless a subclass fills them.
     */
    protected final EitherPair<Map<Direction, VoxelShape>> shapes = Pair.either(new HashMap<>(), new HashMap<>());

    /**
     * Delegates to the Supplier constructor, wrapping whatever ModBlockUtil.boxShapeShapes builds
     * for these bounds in a Pair.
     */
    public DirectionalShapedBlock(Properties properties, double x, double y, double z, double maxX, double maxY, double maxZ) {
        this(properties, () -> Pair.of(
                ModBlockUtil.boxShapeShapes(x, y, z, maxX, maxY, maxZ)
        ));
    }

    /**
     * The same shape goes into both maps, so collision and visual shapes match for every facing.
     */
    public DirectionalShapedBlock(Properties properties, VoxelShape shape) {
        this(properties);
        ModBlockUtil.putDirectionalShapes(this.shapes.getA(), shape);
        ModBlockUtil.putDirectionalShapes(this.shapes.getB(), shape);
    }

    /**
     * get() is called twice, once per map, so the supplier should return equivalent pairs on each
     * call.
     */
    public DirectionalShapedBlock(Properties properties, Supplier<Pair<VoxelShape, VoxelShape>> shapeProvider) {
        this(properties);
        ModBlockUtil.putDirectionalShapes(this.shapes.getA(), shapeProvider.get().getA());
        ModBlockUtil.putDirectionalShapes(this.shapes.getB(), shapeProvider.get().getB());
    }

    /**
     * All other constructors chain here, so the default state faces NORTH before any shapes are
     * added.
     */
    public DirectionalShapedBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    @SuppressWarnings("deprecation")
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    @SuppressWarnings("deprecation")
    public BlockState mirror(BlockState state, Mirror mirror) {
        // Vanilla Mirror.getRotation turns mirroring into a rotation, which state.rotate passes to
        // the rotate above: FRONT_BACK on EAST gives CLOCKWISE_180 and so WEST, while FRONT_BACK
        // on NORTH gives NONE.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, true);
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The visual shape and the vanilla outline shape below both read the non-collision map.
        return getShape(state, false);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, false);
    }

    /**
     * The boolean passed to apply is the negation of forCollision, so collision and visual lookups
     * read different maps; a facing missing from the map yields null.
     */
    public VoxelShape getShape(BlockState state, boolean forCollision) {
        return this.shapes.apply(!forCollision).get(state.getValue(FACING));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // This runs inside the Block constructor, so FACING exists before the constructor above
        // calls setValue on the default state.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // For example, a player looking north places a block facing NORTH.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }
}
