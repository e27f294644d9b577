// Stand-in for Minecraft 1.21.1's ConcretePowderBlock: the powder of a concrete block.
package net.minecraft.world.level.block;

public class ConcretePowderBlock extends Block {
    private final Block concrete;

    public ConcretePowderBlock(Block concrete, Properties properties) {
        super(properties);
        this.concrete = concrete;
    }
}
