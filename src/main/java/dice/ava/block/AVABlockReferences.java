package dice.ava.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block lookups shared by the mod's weapons.
 */
public class AVABlockReferences {

    /**
     * The sound of a bullet striking the block: the hit sound of its sound type; none for air.
     */
    public static Optional<SoundEvent> getBulletOnHitBlockSound(Level world, BlockState state, BlockPos pos) {
        return state.isAir() ? Optional.empty() : Optional.ofNullable(state.getSoundType().getHitSound());
    }
}
