/*
 * Lets block entities tick through one shared static method that calls tick on any block entity
 * implementing this interface and ignores the rest.
 */
package dice.ava.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface ITickableTileEntity {

    /**
     * The signature matches vanilla BlockEntityTicker; world, pos and state go unused.
     */
    static <T extends BlockEntity> void ticker(Level world, BlockPos pos, BlockState state, T blockEntity) {
        if (blockEntity instanceof ITickableTileEntity te) {
            te.tick();
        }
    }

    void tick();
}
