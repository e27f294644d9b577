package dice.ava.entity.base;

import api.dice.game.client.render.ColourProvider;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * What a bullet hit shows on an entity or block that implements this. The defaults are those of
 * a thing that does not bleed: no blood, no headshot sound, the block's own colour and particles.
 */
public interface ICustomOnHitEffect {

    ICustomOnHitEffect NONE = new ICustomOnHitEffect() {
    };
    /**
     * Living entities without their own effect bleed red and sound a headshot.
     */
    ICustomOnHitEffect LIVING = new ICustomOnHitEffect() {
        @Override
        public Block getBloodParticle() {
            return Blocks.REDSTONE_BLOCK;
        }

        @Override
        public boolean hasHeadshotSound() {
            return true;
        }

        @Override
        public boolean hasBloodMark() {
            return true;
        }
    };

    /**
     * The entity's own effect, else LIVING for a living entity and NONE for any other.
     */
    static ICustomOnHitEffect getOrDefault(Entity entity) {
        return entity instanceof ICustomOnHitEffect effect ? effect : entity instanceof LivingEntity ? LIVING : NONE;
    }

    /**
     * The block whose particles burst from a hit; AIR for none.
     */
    default Block getBloodParticle() {
        return Blocks.AIR;
    }

    /**
     * Called on the server when a bullet hits at the point.
     */
    default void onHit(Level world, Vec3 vec) {
    }

    default boolean hasHeadshotSound() {
        return false;
    }

    /**
     * Whether a kill of this shows in the killfeed and with a kill marker.
     */
    default boolean hasOnKillIcon() {
        return true;
    }

    /**
     * Whether a hit on this shows a hit marker.
     */
    default boolean hasOnHitIcon() {
        return true;
    }

    /**
     * Whether a hit may leave a blood mark on the next block the bullet reaches.
     */
    default boolean hasBloodMark() {
        return false;
    }

    /**
     * The tint of a bullet hole on this block; null takes the block's map colour.
     */
    @Nullable
    default ColourProvider getEffectColour(Level world, BlockHitResult result) {
        return null;
    }

    /**
     * The state whose particles burst from a hit on this block.
     */
    default BlockState getBlockParticle(Level world, BlockHitResult result) {
        return world.getBlockState(result.getBlockPos());
    }
}
