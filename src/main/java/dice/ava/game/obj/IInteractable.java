package dice.ava.game.obj;

import api.dice.game.common.raytrace.VisionTracerBuilder;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A block or entity that a player interacts with by holding the interact key on it for
 * getInteractDuration() ticks; then the server calls tryInteract.
 *
 * @param <T> the hit result that aims at it: BlockHitResult for a block, EntityHitResult for an entity.
 */
public interface IInteractable<T extends HitResult> {

    default boolean shouldDrawInteractIcon() {
        return false;
    }

    /**
     * The translation key of the tip shown while aiming at it.
     */
    String getInteractTip();

    int getInteractDuration();

    /**
     * Ticks after a completed interaction before the next one can start.
     */
    default int getInteractCD() {
        return 0;
    }

    /**
     * How far the aimed point may be from the interactor's eyes.
     */
    default double maxInteractDistance() {
        return 2;
    }

    default boolean canInteract(T result, LivingEntity interactor, BlockPos pos) {
        return true;
    }

    void tryInteract(Level world, T result, @Nullable BlockPos pos, @Nullable Vec3 vec, LivingEntity interacter);

    /**
     * An interactable as the entity aims at it: the hit and the block position (for an entity, the
     * one it stands in).
     */
    record Aim(IInteractable<HitResult> interactable, HitResult hit, BlockPos pos) {

        /**
         * What the entity looks at, up to 8 blocks away, if that is an interactable within its
         * reach that lets the entity interact.
         */
        @Nullable
        @SuppressWarnings("unchecked")
        public static Aim of(LivingEntity entity) {
            HitResult hit = VisionTracerBuilder.ofEntity(entity, true).withDir(entity.getLookAngle(), 8)
                    .blockMode(ClipContext.Block.OUTLINE).build(true).traceSingle();
            Object target = hit instanceof EntityHitResult entityHit ? entityHit.getEntity()
                    : hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK
                    ? entity.level().getBlockState(blockHit.getBlockPos()).getBlock() : null;
            if (!(target instanceof IInteractable<?> interactable))
                return null;
            BlockPos pos = hit instanceof BlockHitResult blockHit ? blockHit.getBlockPos() : ((EntityHitResult) hit).getEntity().blockPosition();
            Aim aim = new Aim((IInteractable<HitResult>) interactable, hit, pos);
            return entity.getEyePosition().distanceTo(hit.getLocation()) <= interactable.maxInteractDistance()
                    && aim.interactable.canInteract(hit, entity, pos) ? aim : null;
        }

        /**
         * Whether both aim at the same block or entity.
         */
        public boolean isSameTarget(Aim other) {
            return this.interactable == other.interactable && (this.hit instanceof EntityHitResult || this.pos.equals(other.pos));
        }

        public void interact(LivingEntity interacter) {
            this.interactable.tryInteract(interacter.level(), this.hit, this.pos, this.hit.getLocation(), interacter);
        }
    }
}
