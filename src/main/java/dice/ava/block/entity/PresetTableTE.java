package dice.ava.block.entity;

import dice.ava.block.AVATEContainers;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The preset table's block entity; the presets themselves are the client's, so it keeps nothing.
 */
public class PresetTableTE extends BlockEntity {

    public PresetTableTE(BlockPos pos, BlockState state) {
        super(AVATEContainers.PRESET_TABLE_TE.get(), pos, state);
    }
}
