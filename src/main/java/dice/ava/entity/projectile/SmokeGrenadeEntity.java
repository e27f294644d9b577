/*
 * A bouncing smoke grenade that never explodes. While its age is above 30 ticks and below its
 * type's releaseSmokeDuration, it plays an active sound every 20 ticks, growing louder as it ages.
 * On the server it also spawns a PlainSmokeEntity near itself at every releaseSmokeInterval. The
 * smoke type and colour come from its SmokeProperty. fullyExpanded turns true once the release
 * window has passed.
 */
package dice.ava.entity.projectile;

import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.base.BouncingEntity;
import dice.ava.entity.object.PlainSmokeEntity;
import dice.ava.item.AVAItems;
import dice.ava.item.projectile.IProjectileHolderItem;
import dice.ava.item.projectile.SmokeGrenade;
import dice.ava.item.projectile.property.SmokeColours;
import dice.ava.item.projectile.property.SmokeProperty;
import dice.ava.item.projectile.property.SmokeTypes;
import dice.ava.sound.AVASounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmokeGrenadeEntity extends BouncingEntity {
    public SmokeGrenadeEntity(EntityType<? extends SmokeGrenadeEntity> type, Level worldIn) {
        super(type, worldIn);
    }

    public SmokeGrenadeEntity(EntityType<? extends SmokeGrenadeEntity> type, Level worldIn, LivingEntity shooter, float speed, IProjectileHolderItem weapon) {
        super(type, worldIn, shooter, speed, weapon);
    }

    @Override
    public SmokeGrenade weapon() {
        // If the stored weapon is not a SmokeGrenade, it is replaced by the first colour smoke
        // grenade and written back to the field, so later calls return it directly.
        return super.weapon() instanceof SmokeGrenade grenade ? grenade : (SmokeGrenade) (this.weapon = AVAItems.getColourSmokeGrenades().getFirst().get());
    }

    @Override
    protected SmokeProperty<? extends SmokeGrenadeEntity> prop() {
        return (SmokeProperty<? extends SmokeGrenadeEntity>) super.prop();
    }

    public SmokeTypes getSmokeType() {
        return this.prop().smokeType();
    }

    public SmokeColours getSmokeColour() {
        return this.prop().smokeColour();
    }

    public boolean fullyExpanded() {
        // Turns true once the age is strictly greater than releaseSmokeDuration.
        return this.existedTime > this.getSmokeType().releaseSmokeDuration;
    }

    @Override
    public boolean canAttack(Entity entity) {
        // Keeps this grenade from attacking its own smoke clouds.
        return super.canAttack(entity) && !(entity instanceof PlainSmokeEntity);
    }

    @Override
    public void tick() {
        super.tick();
        // The window is open at both ends. With a duration of 200, activity runs from tick 31 to
        // tick 199.
        if (this.existedTime > 30 && this.existedTime < this.getSmokeType().releaseSmokeDuration) {
            if (this.existedTime % 20 == 0) {
                // The volume rises linearly from 0.5 toward 1. With a duration of 200, at tick 100
                // it is 0.75.
                this.playSound(AVASounds.SMOKE_GRENADE_ACTIVE.get(), Mth.lerp((float) this.existedTime / this.getSmokeType().releaseSmokeDuration, 0.5f, 1f), 1f);
            }
            if (this.level() instanceof ServerLevel server) {
                if (this.existedTime % this.getSmokeType().releaseSmokeInterval == 0) {
                    // After scaling by 2, the offset spans -1 to 1 on x and z and 0 to 1 on y.
                    this.level().addFreshEntity(new PlainSmokeEntity(AVAEntityTypes.PLAIN_SMOKE.get(),
                            server, this.weapon(), this.position().add(new Vec3(this.random.nextFloat() - 0.5f,
                            this.random.nextFloat() * 0.5f,
                            this.random.nextFloat() - 0.5f).scale(2d))));
                }
            }
        }
    }

    @Override
    protected void move() {
        this.move(!this.landed);
    }

    @Override
    protected double getGravityVelocity() {
        // Gravity used by the bouncing base for this grenade.
        return 0.041;
    }
}
