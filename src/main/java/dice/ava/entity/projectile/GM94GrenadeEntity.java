/*
 * A hand grenade variant whose damage and lifespan come from constructor arguments rather than
 * from the item property, with a fixed 5-block damage radius and its own gravity value. Its
 * explosion uses the parent's shared blast logic, then adds smoke and flame particles. It never
 * flashes.
 */
package dice.ava.entity.projectile;

import dice.ava.item.projectile.IProjectileHolderItem;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class GM94GrenadeEntity extends HandGrenadeEntity {
    /**
     * Stays 0 when the two-argument constructor is used. getDamage then returns 0, so doesDamage
     * is false, which turns off screen shake and the tick-time enemy warnings.
     */
    protected float damage = 0;
    protected int lifespan = 0;

    public GM94GrenadeEntity(EntityType<? extends GM94GrenadeEntity> type, Level worldIn) {
        super(type, worldIn);
    }

    public GM94GrenadeEntity(EntityType<? extends GM94GrenadeEntity> type, Level worldIn, LivingEntity shooter, float speed, IProjectileHolderItem weapon, float damage, int lifespan) {
        super(type, worldIn, shooter, speed, weapon);
        this.damage = damage;
        this.lifespan = lifespan;
    }

    @Override
    public float getDamage() {
        return this.damage;
    }

    @Override
    public float getDamageRadius() {
        return 5F;
    }

    @Override
    public int getLifespan() {
        return lifespan;
    }

    @Override
    protected void explode(ServerLevel world, BlockHitResult result, boolean impact) {
        // The per-entity callback is empty, so only createExplosion's mark, area damage and shake
        // apply. Unlike the parent's explode, no flash step follows.
        this.createExplosion(world, result, (entity, distance) -> {
        });

        // 25 rounds with counts of 1 and 3 give 25 large smoke and 75 flame particles, each placed
        // within 0.5 of the centre on x and z.
        for (int i = 0; i < 25; i++) {
            world.sendParticles(ParticleTypes.LARGE_SMOKE, this.getRandomX(0.5D), this.getY() + 0.1f, this.getRandomZ(0.5D), 1, 0D, 0D, 0D, 0.5f);
            world.sendParticles(ParticleTypes.FLAME, this.getRandomX(0.5D), this.getY() + 0.1f, this.getRandomZ(0.5D), 3, 0D, 0D, 0D, 0.5f);
        }
    }

    @Override
    protected Vec3 getBouncingVelocityMultiplier(Direction face, float factor) {
        // Face and factor are ignored, so every bounce gets the same multiplier of 0.2 on x and z
        // and 0.4 on y.
        return new Vec3(0.2f, 0.4f, 0.2f);
    }

    @Override
    protected double getGravityVelocity() {
        return 0.0235;
    }
}
