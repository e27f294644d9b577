package dice.ava.block.base;

import net.minecraft.world.level.block.Block;

/**
 * Represents an object that encloses a Minecraft Block.
 */
public interface IParentedBlock {

    /**
     * @return the parent Block of this object.
     */
    Block getParent();

    /**
     * @return the Block that this object represents.
     */
    Block getBlock();
}
