// Stand-in for Minecraft 1.21.1's Blocks: the game's blocks this mod and the host use.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    /** Air has no shape at all, so no ray stops in it. */
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().noCollission().noLootTable()) {
        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.empty();
        }
    });
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().strength(1.5F, 6.0F)));
    public static final Block SMOOTH_STONE = register("smooth_stone", new Block(BlockBehaviour.Properties.of().strength(2.0F, 6.0F)));
    public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));
    public static final Block WHITE_CONCRETE = register("white_concrete", new Block(BlockBehaviour.Properties.of().strength(1.8F)));
    public static final Block WHITE_CONCRETE_POWDER = register("white_concrete_powder", new ConcretePowderBlock(WHITE_CONCRETE, BlockBehaviour.Properties.of().strength(0.5F)));
    public static final Block BARRIER = register("barrier", new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noLootTable().noOcclusion()));
    public static final Block LIGHT = register("light", new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.8F).noLootTable().noOcclusion().noCollission()));
    public static final Block FLOWER_POT = register("flower_pot", new Block(BlockBehaviour.Properties.of().instabreak().noOcclusion()));

    /**
     * A plain Block here, with no signal override, whereas Minecraft's redstone block is a powered
     * block that gives a signal of 15 to every side.
     */
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(BlockBehaviour.Properties.of().strength(5.0F, 6.0F)));
    public static final Block TNT = register("tnt", new TntBlock(BlockBehaviour.Properties.of().instabreak()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(BlockBehaviour.Properties.of().strength(2.0F, 3.0F)));

    /** Blocks the mod's recipes name. */
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block(BlockBehaviour.Properties.of()));
    public static final Block IRON_BARS = register("iron_bars", new Block(BlockBehaviour.Properties.of()));
    public static final Block LIGHT_BLUE_STAINED_GLASS = register("light_blue_stained_glass", new Block(BlockBehaviour.Properties.of()));
    /**
     * A plain block here, with no lit state and no strength set, whereas Minecraft's redstone lamp
     * has a lit property that follows redstone power and a hardness of 0.3.
     */
    public static final Block REDSTONE_LAMP = register("redstone_lamp", new Block(BlockBehaviour.Properties.of()));
    public static final Block SANDSTONE = register("sandstone", new Block(BlockBehaviour.Properties.of()));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(BlockBehaviour.Properties.of().strength(3.0F, 6.0F)));
    public static final Block WHITE_WOOL = register("white_wool", new Block(BlockBehaviour.Properties.of()));

    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().strength(2.5F).noOcclusion()));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
