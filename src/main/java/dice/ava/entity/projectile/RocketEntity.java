/*
 * An impact-only, gravity-free projectile built on the hand grenade. Its damage and lifespan come
 * from the constructor, and its blast radius is fixed at 6. Each move updates its position without
 * rotating, then calls setDirection. On the server, every even game tick it also plays a travel
 * sound and emits flame and smoke. Because isImpact is always true, the parent's onImpact makes it
 * explode and discard itself on its first hit.
 */
package dice.ava.entity.projectile;

import dice.ava.item.projectile.IProjectileHolderItem;
import dice.ava.sound.AVASounds;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class RocketEntity extends HandGrenadeEntity {
    /**
     * Stays 0 when the two-argument constructor is used, which leaves doesDamage false.
     */
    protected float damage = 0;
    protected int lifespan = 0;

    public RocketEntity(EntityType<? extends RocketEntity> type, Level worldIn) {
        super(type, worldIn);
    }

    public RocketEntity(EntityType<? extends RocketEntity> type, Level worldIn, LivingEntity shooter, float speed, IProjectileHolderItem weapon, float damage, int lifespan) {
        super(type, worldIn, shooter, speed, weapon);
        this.damage = damage;
        this.lifespan = lifespan;
    }

    @Override
    public boolean isImpact() {
        // Overrides the property's flag, so the parent's onImpact always explodes and discards
        // this entity on its first hit.
        return true;
    }

    @Override
    public float getDamage() {
        return this.damage;
    }

    @Override
    public float getDamageRadius() {
        return 6;
    }

    @Override
    public int getLifespan() {
        return this.lifespan;
    }

    @Override
    public boolean isNoGravity() {
        return true;
    }

    @Override
    public boolean hasProjectileTrail() {
        return false;
    }

    @Override
    public boolean isAwarable() {
        return false;
    }

    @Override
    protected void move() {
        // Never rotates, whether or not it has landed.
        this.move(false);
    }

    @Override
    protected void move(boolean rotates) {
        super.move(rotates);
        if (this.level() instanceof ServerLevel server) {
            // Runs only on even game ticks, so the sound and particles come every other tick. The
            // pitch varies between 0.9 and 1.1.
            if (this.level().getGameTime() % 2 == 0) {
                this.playSound(AVASounds.ROCKET_TRAVEL.get(), 1f, 0.9f + this.random.nextFloat() * 0.2f);
                // Each spread component is (random - 0.5) / 2, so it lies between -0.25 and 0.25.
                // The flame's speed is three times the smoke's.
                server.sendParticles(ParticleTypes.FLAME, this.getX(), this.getY(), this.getZ(), 2,
                        (random.nextFloat() - 0.5f) / 2f, (random.nextFloat() - 0.5f) / 2f, (random.nextFloat() - 0.5f) / 2f, 0.015f);
                server.sendParticles(ParticleTypes.SMOKE, this.getX(), this.getY(), this.getZ(), 2,
                        (random.nextFloat() - 0.5f) / 2f, (random.nextFloat() - 0.5f) / 2f, (random.nextFloat() - 0.5f) / 2f, 0.005f);
            }
        }

        // setDirection runs after every move, on both client and server.
        this.setDirection();
    }

    @Override
    protected void explode(ServerLevel world, @Nullable BlockHitResult result, boolean impact) {
        this.createExplosion(world, result, (entity, distance) -> {
        });

        // 30 rounds give 60 large smoke and 60 flame particles.
        for (int i = 0; i < 30; i++) {
            world.sendParticles(ParticleTypes.LARGE_SMOKE, this.getRandomX(0.5D), this.getY() + 0.1f, this.getRandomZ(0.5D), 2, 0D, 0D, 0D, 0.5f);
            world.sendParticles(ParticleTypes.FLAME, this.getRandomX(0.5D), this.getY() + 0.1f, this.getRandomZ(0.5D), 2, 0D, 0D, 0D, 0.5f);
        }
    }
}
