/*
 * Registers the map-building blocks into a second block register under the ava namespace, which
 * AVA attaches to the mod bus beside AVABlocks. Helpers build the colour families, registering one
 * block per colour into lists whose indexes line up: the powder, stairs and slab at index i belong
 * to the block at index i. A static block fills the plaster lists, so field order decides when it
 * runs. Suppliers run only when the registry event fires, which lets them call get on entries
 * registered earlier.
 */
package dice.ava.block;

import api.dice.game.common.block.ModBlockUtil;

import dice.ava.block.base.DirectionalShapedBlock;
import dice.ava.block.base.ParentBlock;
import dice.ava.block.base.ShapedParentBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ConcretePowderBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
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

    /**
     * Shares the ava namespace with AVABlocks.BLOCKS, so a name used in both registers would
     * collide.
     */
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
    /**
     * The factory gets the colour's index and looks up the concrete at that same index, so both
     * lists must keep AVADyeColours order. The lookup runs inside the supplier when the block is
     * created, not while the list is built.
     */
    public static final List<DeferredBlock<ConcretePowderBlock>> CONCRETE_POWDER_BLOCKS = coloured("concrete_powder", i -> new ConcretePowderBlock(CONCRETE_BLOCKS.get(i).get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WHITE_CONCRETE_POWDER)));

    public static final DeferredBlock<Block> COBBLED_SANDSTONE_TILE = BLOCKS.register("cobbled_sandstone_tile", () -> new Block(BlockBehaviour.Properties.of().strength(0.8F)));
    /**
     * The slab and stairs copy the tile's properties when they are created, so they break and
     * sound like it.
     */
    public static final DeferredBlock<SlabBlock> COBBLED_SANDSTONE_TILE_SLAB = slab("cobbled_sandstone_tile_slab", COBBLED_SANDSTONE_TILE);
    public static final DeferredBlock<StairBlock> COBBLED_SANDSTONE_TILE_STAIRS = stairs("cobbled_sandstone_tile_stairs", COBBLED_SANDSTONE_TILE);

    public static final DeferredBlock<Block> IRON_GRID = BLOCKS.register("iron_grid", () -> new Block(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5).noOcclusion()));
    public static final DeferredBlock<Block> HARDENED_IRON_BARS = BLOCKS.register("hardened_iron_bars", () -> new Block(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(10).noOcclusion()));

    /**
     * One of each in every AVADyeColours colour, in that order.
     */
    public static final List<DeferredBlock<Block>> WOOL_BLOCKS = coloured("wool", i -> new Block(BlockBehaviour.Properties.of().strength(0.8F)));

    /**
     * Plaster in the game's sixteen colours (DyeColor id order) and in the AVADyeColours colours;
     * the stairs and slab of a colour sit at its plaster's index.
     */
    public static final List<DeferredBlock<Block>> PLASTER_VANILLA_COLOURED_BLOCKS = new ArrayList<>();
    public static final List<DeferredBlock<StairBlock>> PLASTER_VANILLA_COLOURED_STAIRS = new ArrayList<>();
    public static final List<DeferredBlock<SlabBlock>> PLASTER_VANILLA_COLOURED_SLABS = new ArrayList<>();
    public static final List<DeferredBlock<Block>> PLASTER_AVA_COLOURED_BLOCKS = new ArrayList<>();
    public static final List<DeferredBlock<StairBlock>> PLASTER_AVA_COLOURED_STAIRS = new ArrayList<>();
    public static final List<DeferredBlock<SlabBlock>> PLASTER_AVA_COLOURED_SLABS = new ArrayList<>();

    static {
        // Static code runs in textual order, so this block must come after the six list fields it
        // fills; placed above them, it would find them still null. For DyeColor.WHITE it registers
        // white_plaster, white_plaster_stairs and white_plaster_slab, each at index 0 of its list.
        for (DyeColor colour : DyeColor.values())
            plaster(colour.getName(), PLASTER_VANILLA_COLOURED_BLOCKS, PLASTER_VANILLA_COLOURED_STAIRS, PLASTER_VANILLA_COLOURED_SLABS);
        // The mod's colours go into their own lists, which start again at index 0 with olive.
        for (AVADyeColours colour : AVADyeColours.values())
            plaster(colour.getName(), PLASTER_AVA_COLOURED_BLOCKS, PLASTER_AVA_COLOURED_STAIRS, PLASTER_AVA_COLOURED_SLABS);
    }

    /**
     * Blocks crafted from a parent block: floors from planks, and wall lights, thin pillars (free
     * standing, and against a wall's north side) and slopes from smooth stone.
     */
    public static final List<DeferredBlock<Block>> PLANKS_FLOOR_BLOCKS = List.of(
            BLOCKS.register("oak_planks_floor", () -> new ParentBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS), Blocks.OAK_PLANKS)));
    public static final List<DeferredBlock<Block>> WALL_LIGHT_BLOCKS = List.of(
            BLOCKS.register("smooth_stone_wall_light", () -> new ParentBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SMOOTH_STONE).lightLevel(state -> 15), Blocks.SMOOTH_STONE)));
    /**
     * A post four sixteenths square, centred in the block.
     */
    public static final List<DeferredBlock<Block>> THIN_PILLAR_BLOCKS = List.of(
            shapedParent("smooth_stone_thin_pillar", Blocks.SMOOTH_STONE, Block.box(6, 0, 6, 10, 16, 10)));
    /**
     * The same post moved to z 0 to 4, flat against the north face.
     */
    public static final List<DeferredBlock<Block>> WALL_THIN_PILLAR_BLOCKS = List.of(
            shapedParent("smooth_stone_wall_thin_pillar", Blocks.SMOOTH_STONE, Block.box(6, 0, 0, 10, 16, 4)));
    /**
     * Layer k spans heights 4k to 4k + 4 and z from 4k to 16, so the slope climbs towards the
     * south; the top layer covers only z 12 to 16.
     */
    public static final List<DeferredBlock<Block>> SLOPE_BLOCKS = List.of(
            shapedParent("smooth_stone_slope", Blocks.SMOOTH_STONE, Block.box(0, 0, 0, 16, 4, 16), Block.box(0, 4, 4, 16, 8, 16),
                    Block.box(0, 8, 8, 16, 12, 16), Block.box(0, 12, 12, 16, 16, 16)));

    /**
     * Copies the parent's properties and adds noOcclusion, because these shapes do not fill the
     * block and must not hide the faces of the blocks beside them.
     */
    private static DeferredBlock<Block> shapedParent(String name, Block parent, VoxelShape... shapes) {
        return BLOCKS.register(name, () -> new ShapedParentBlock(BlockBehaviour.Properties.ofFullCopy(parent).noOcclusion(), parent, shapes));
    }

    /**
     * Adds one block, its stairs and its slab to the three lists in a single call, which keeps the
     * lists the same length with matching indexes.
     */
    private static void plaster(String colour, List<DeferredBlock<Block>> blocks, List<DeferredBlock<StairBlock>> stairs, List<DeferredBlock<SlabBlock>> slabs) {
        DeferredBlock<Block> block = BLOCKS.register(colour + "_plaster", () -> new Block(BlockBehaviour.Properties.of().strength(1.25F)));
        blocks.add(block);
        stairs.add(stairs(colour + "_plaster_stairs", block));
        slabs.add(slab(colour + "_plaster_slab", block));
    }

    /**
     * base.get() runs inside the supplier, so the base block must come earlier in this register;
     * every caller registers the stairs and slab right after their base.
     */
    private static DeferredBlock<StairBlock> stairs(String name, DeferredBlock<Block> base) {
        return BLOCKS.register(name, () -> new StairBlock(base.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(base.get())));
    }

    private static DeferredBlock<SlabBlock> slab(String name, DeferredBlock<Block> base) {
        return BLOCKS.register(name, () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(base.get())));
    }

    private static DeferredBlock<DirectionalShapedBlock> glass(String name, VoxelShape northShape) {
        return BLOCKS.register(name, () -> new DirectionalShapedBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS), northShape));
    }

    /**
     * Four quarter-high steps, highest at the west end, or at the east end when flipped.
     */
    private static VoxelShape steps(boolean flipped) {
        // Starts empty and joins one layer per step with Shapes.or. Step s sits at heights 4s to
        // 4s + 4 and is 16 - 4s long, so step 0 spans 0 to 16 and step 3 only 0 to 4, or 12 to 16
        // when flipped; every layer spans 7 to 9 in depth.
        VoxelShape shape = Shapes.empty();
        for (int step = 0; step < 4; step++) {
            int length = 16 - 4 * step;
            shape = Shapes.or(shape, flipped
                    ? ModBlockUtil.boxShapeShapes(16 - length, 4 * step, 7, 16, 4 * step + 4, 9)
                    : ModBlockUtil.boxShapeShapes(0, 4 * step, 7, length, 4 * step + 4, 9));
        }
        return shape;
    }

    /**
     * The factory gets the colour's ordinal rather than the colour, so it can index sibling lists
     * built in the same order. Names put the colour before the kind, such as olive_concrete, and
     * each supplier runs at registration, not here.
     */
    private static <B extends Block> List<DeferredBlock<B>> coloured(String name, Function<Integer, B> factory) {
        List<DeferredBlock<B>> blocks = new ArrayList<>();
        for (AVADyeColours colour : AVADyeColours.values())
            blocks.add(BLOCKS.register(colour.getName() + "_" + name, () -> factory.apply(colour.ordinal())));
        return blocks;
    }
}
