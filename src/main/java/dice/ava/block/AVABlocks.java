package dice.ava.block;

import dice.ava.block.repairable.RepairableBlock;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks.
 */
public class AVABlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("ava");

    /**
     * The two bomb sites of a demolition map; a C4 can be planted near one.
     */
    public static final DeferredBlock<Block> SITE_A = BLOCKS.register("site_a", () -> new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));
    public static final DeferredBlock<Block> SITE_B = BLOCKS.register("site_b", () -> new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));

    /**
     * A see-through block for trying things out on a map.
     */
    public static final DeferredBlock<Block> TEST_BLOCK = BLOCKS.register("test_block", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)));

    /**
     * The mod's glass blocks.
     */
    public static final List<DeferredBlock<Block>> GLASS_BLOCKS = List.of(
            BLOCKS.register("clear_glass", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)))
    );

    /**
     * A flower pot that breaks and is repaired with the map.
     */
    public static final DeferredBlock<RepairableBlock> REPAIRABLE_FLOWER_POT = BLOCKS.register("repairable_flower_pot", () -> new RepairableBlock(BlockBehaviour.Properties.of().instabreak().noOcclusion(), Block.box(5.0D, 0.0D, 5.0D, 11.0D, 6.0D, 11.0D)));
}
