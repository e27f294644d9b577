package dice.ava.block;

import dice.ava.block.repairable.RepairableBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks.
 */
public class AVABlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("ava");

    /**
     * A flower pot that breaks and is repaired with the map.
     */
    public static final DeferredBlock<RepairableBlock> REPAIRABLE_FLOWER_POT = BLOCKS.register("repairable_flower_pot", () -> new RepairableBlock(BlockBehaviour.Properties.of().instabreak().noOcclusion(), Block.box(5.0D, 0.0D, 5.0D, 11.0D, 6.0D, 11.0D)));
}
