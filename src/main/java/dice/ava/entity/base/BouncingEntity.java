package dice.ava.entity.base;

import dice.ava.item.projectile.IProjectileHolderItem;

import java.util.Optional;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * A projectile that falls and bounces off the blocks and living entities it meets, until it comes
 * to rest on the ground.
 */
public abstract class BouncingEntity extends ProjectileEntity {
    /**
     * The share of its speed a bounce keeps across the face it hits.
     */
    private static final float BOUNCE = 0.4F;
    /**
     * Lying on the ground: it no longer moves while the block under it holds it.
     */
    protected boolean landed;

    protected BouncingEntity(EntityType<? extends BouncingEntity> type, Level level) {
        super(type, level);
    }

    protected BouncingEntity(EntityType<? extends BouncingEntity> type, Level level, LivingEntity owner, float speed, IProjectileHolderItem weapon) {
        super(type, level, owner, speed, weapon);
    }

    protected double getGravityVelocity() {
        return 0.05;
    }

    /**
     * Each axis of the bounced motion is multiplied by this: factor across the face hit, a quarter
     * lost to friction along it.
     */
    protected Vec3 getBouncingVelocityMultiplier(Direction face, float factor) {
        return new Vec3(face.getStepX() != 0 ? factor : 0.75, face.getStepY() != 0 ? factor : 0.75, face.getStepZ() != 0 ? factor : 0.75);
    }

    /**
     * One tick's travel along its motion, pulled down by gravity; turned to face its way first if
     * rotates. It stops at the first block or living entity in the way (not its owner) and
     * impacts there.
     */
    protected void move(boolean rotates) {
        if (rotates)
            this.setDirection();
        double gravity = this.isNoGravity() ? 0 : this.getGravityVelocity();
        Vec3 motion = this.getDeltaMovement().add(0, -gravity, 0);
        Vec3 from = this.position();
        BlockHitResult block = this.level().clip(new ClipContext(from, from.add(motion), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, CollisionContext.of(this)));
        if (this.landed) {
            // Held by the block, which its weight, growing with gravity, presses on; when the
            // block is gone it falls from rest.
            if (block.getType() != HitResult.Type.MISS) {
                this.setDeltaMovement(motion);
                return;
            }
            this.landed = false;
            motion = new Vec3(0, -gravity, 0);
        }
        Vec3 to = from.add(motion);
        this.setDeltaMovement(motion);
        HitResult hit = block.getType() == HitResult.Type.MISS ? null : block;
        double nearest = hit == null ? Double.MAX_VALUE : from.distanceToSqr(hit.getLocation());
        for (Entity entity : this.level().getEntities(this, new AABB(from, to).inflate(1), e -> e instanceof LivingEntity && e != this.getOwner() && this.canAttack(e))) {
            Optional<Vec3> point = entity.getBoundingBox().inflate(0.1).clip(from, to);
            if (point.isPresent() && from.distanceToSqr(point.get()) < nearest) {
                nearest = from.distanceToSqr(point.get());
                hit = new EntityHitResult(entity, point.get());
            }
        }
        if (hit == null) {
            this.setPos(to);
            return;
        }
        // Just outside the face it met, so that the next tick does not start inside the block.
        Direction face = hit instanceof BlockHitResult blockHit ? blockHit.getDirection() : null;
        this.setPos(face == null ? hit.getLocation() : hit.getLocation().add(face.getStepX() * 1.0E-3, face.getStepY() * 1.0E-3, face.getStepZ() * 1.0E-3));
        this.onImpact(this.level(), hit);
    }

    /**
     * Bounces: off a block it turns back across the face it hit, keeping the share of its speed
     * getBouncingVelocityMultiplier gives; on top of a block, when too slow to rise again, it
     * lands. Off an entity it rebounds at a quarter of its speed.
     */
    @Override
    protected void onImpact(Level level, HitResult result) {
        super.onImpact(level, result);
        Vec3 motion = this.getDeltaMovement();
        if (result instanceof BlockHitResult block) {
            Direction face = block.getDirection();
            Vec3 factor = this.getBouncingVelocityMultiplier(face, BOUNCE);
            motion = motion.multiply((face.getStepX() != 0 ? -1 : 1) * factor.x, (face.getStepY() != 0 ? -1 : 1) * factor.y, (face.getStepZ() != 0 ? -1 : 1) * factor.z);
            if (face == Direction.UP && motion.y < this.getGravityVelocity() * 2) {
                this.landed = true;
                motion = Vec3.ZERO;
            }
        } else
            motion = motion.scale(-0.25);
        this.setDeltaMovement(motion);
        this.playSound(this.prop().collideSound(), 1F, 1F);
    }
}
