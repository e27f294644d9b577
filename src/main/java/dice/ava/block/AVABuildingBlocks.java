package dice.ava.block;

import api.dice.game.common.block.ModBlockUtil;

import dice.ava.block.base.DirectionalShapedBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ConcretePowderBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Blocks for building maps.
 */
public class AVABuildingBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("ava");

    public static final DeferredBlock<StairBlock> SMOOTH_STONE_STAIRS = BLOCKS.register("smooth_stone_stairs", () -> new StairBlock(Blocks.SMOOTH_STONE.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.SMOOTH_STONE)));

    /**
     * Glass panels two sixteenths thick along the north side's centre line, turned to face the
     * placer: a fence up to three quarters high, a tall one a block and a half high, a full wall,
     * and a wall that steps down from one side to the other.
     */
    public static final DeferredBlock<DirectionalShapedBlock> GLASS_FENCE = glass("glass_fence", ModBlockUtil.boxShapeShapes(0, 0, 7, 16, 12, 9));
    public static final DeferredBlock<DirectionalShapedBlock> GLASS_FENCE_TALL = glass("glass_fence_tall", ModBlockUtil.boxShapeShapes(0, 0, 7, 16, 24, 9));
    public static final DeferredBlock<DirectionalShapedBlock> GLASS_WALL = glass("glass_wall", ModBlockUtil.boxShapeShapes(0, 0, 7, 16, 16, 9));
    public static final DeferredBlock<DirectionalShapedBlock> GLASS_TRIG_WALL = glass("glass_trig_wall", steps(false));
    public static final DeferredBlock<DirectionalShapedBlock> GLASS_TRIG_WALL_FLIPPED = glass("glass_trig_wall_flipped", steps(true));

    /**
     * One of each in every AVADyeColours colour, in that order.
     */
    public static final List<DeferredBlock<Block>> CONCRETE_BLOCKS = coloured("concrete", i -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.WHITE_CONCRETE)));
    public static final List<DeferredBlock<ConcretePowderBlock>> CONCRETE_POWDER_BLOCKS = coloured("concrete_powder", i -> new ConcretePowderBlock(CONCRETE_BLOCKS.get(i).get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WHITE_CONCRETE_POWDER)));

    private static DeferredBlock<DirectionalShapedBlock> glass(String name, VoxelShape northShape) {
        return BLOCKS.register(name, () -> new DirectionalShapedBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS), northShape));
    }

    /**
     * Four quarter-high steps, highest at the west end, or at the east end when flipped.
     */
    private static VoxelShape steps(boolean flipped) {
        VoxelShape shape = Shapes.empty();
        for (int step = 0; step < 4; step++) {
            int length = 16 - 4 * step;
            shape = Shapes.or(shape, flipped
                    ? ModBlockUtil.boxShapeShapes(16 - length, 4 * step, 7, 16, 4 * step + 4, 9)
                    : ModBlockUtil.boxShapeShapes(0, 4 * step, 7, length, 4 * step + 4, 9));
        }
        return shape;
    }

    private static <B extends Block> List<DeferredBlock<B>> coloured(String name, Function<Integer, B> factory) {
        List<DeferredBlock<B>> blocks = new ArrayList<>();
        for (AVADyeColours colour : AVADyeColours.values())
            blocks.add(BLOCKS.register(colour.getName() + "_" + name, () -> factory.apply(colour.ordinal())));
        return blocks;
    }
}
