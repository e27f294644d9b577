package dice.ava.block.repairable;

import dice.ava.block.AVATEContainers;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a repairable block; it breaks and restores its block.
 */
public class RepairableTileEntity extends BlockEntity {

    public RepairableTileEntity(BlockPos pos, BlockState state) {
        super(AVATEContainers.REPAIRABLE_TE.get(), pos, state);
    }

    /**
     * Breaks the block; the destroyer may be null, as when a command resets the map.
     */
    public void destruct(@Nullable Entity destroyer) {
        setDestroyed(true);
    }

    public void revive() {
        setDestroyed(false);
    }

    public boolean isDestroyed() {
        return getBlockState().getValue(RepairableBlock.DESTROYED);
    }

    private void setDestroyed(boolean destroyed) {
        if (level != null && isDestroyed() != destroyed)
            level.setBlock(worldPosition, getBlockState().setValue(RepairableBlock.DESTROYED, destroyed), Block.UPDATE_ALL);
    }
}
