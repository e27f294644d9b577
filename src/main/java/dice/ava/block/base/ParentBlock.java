/*
 * Pairs a plain block with the block it is made from, exposing both through IParentedBlock: the
 * stored parent, and the block itself.
 */
package dice.ava.block.base;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A block made from a parent block.
 */
public class ParentBlock extends Block implements IParentedBlock {

    private final Block parent;

    public ParentBlock(BlockBehaviour.Properties properties, Block parent) {
        super(properties);
        this.parent = parent;
    }

    @Override
    public Block getParent() {
        return this.parent;
    }

    @Override
    public Block getBlock() {
        return this;
    }
}
