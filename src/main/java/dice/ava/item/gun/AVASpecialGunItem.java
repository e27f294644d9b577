/*
 * Gun items that fire one special projectile entity instead of ordinary bullets. summonBullet asks
 * the subclass for the entity through createSpecialProjectile, aims it at a target mob when one is
 * given, and adds it to the server level. Each nested launcher builds its entity from the shared
 * ProjectileProperty: the entity type from its supplier, its power, and the damage and range read
 * from the gun stack. The IProjectileHolderItem method shootProjectile is empty here, so
 * summonBullet is the only spawning path in this class.
 */
package dice.ava.item.gun;

import dice.ava.entity.base.AVAEntity;
import dice.ava.entity.projectile.GM94GrenadeEntity;
import dice.ava.entity.projectile.RocketEntity;
import dice.ava.gun.property.GunPropertyBuilder;
import dice.ava.item.projectile.IProjectileHolderItem;
import dice.ava.item.projectile.property.ProjectileProperty;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AVASpecialGunItem extends AVAGunItem implements IProjectileHolderItem {
    /**
     * Read through prop(). Its getters throw IllegalStateException until build() has been called
     * on it, so it must be built before any projectile is created.
     */
    protected final ProjectileProperty<?> prop;

    public AVASpecialGunItem(Item.Properties itemProperties, GunPropertyBuilder gunProperties, ProjectileProperty<?> prop) {
        super(itemProperties, gunProperties);
        this.prop = prop;
    }

    /**
     * Left empty, so calling it through IProjectileHolderItem spawns nothing for these guns.
     * ThrowableItem behaves differently and tosses.
     */
    @Override
    public void shootProjectile(ServerLevel level, LivingEntity shooter, @Nullable LivingEntity target, ItemStack stack) {
    }

    @Override
    protected void summonBullet(ServerLevel level, LivingEntity shooter, ItemStack gun, @Nullable LivingEntity target, float launchPower) {
        // Both launchers below take their speed from prop().power(), not from launchPower.
        AVAEntity bullet = this.createSpecialProjectile(level, shooter, gun, target, launchPower);
        // fromMob runs only for a mob target. A null target leaves the bullet as created.
        if (target != null) {
            bullet.fromMob(target);
        }
        level.addFreshEntity(bullet);
    }

    protected abstract AVAEntity createSpecialProjectile(ServerLevel level, LivingEntity shooter, ItemStack gun, @Nullable LivingEntity target, float launchPower);

    @Override
    public ProjectileProperty<?> prop() {
        return this.prop;
    }

    public static class RocketLauncher extends AVASpecialGunItem {
        public RocketLauncher(Item.Properties itemProperties, GunPropertyBuilder gunProperties, ProjectileProperty<?> prop) {
            super(itemProperties, gunProperties, prop);
        }

        @Override
        protected AVAEntity createSpecialProjectile(ServerLevel level, LivingEntity shooter, ItemStack gun, @Nullable LivingEntity target, float launchPower) {
            // The unchecked cast relies on the property's projectile type being registered for
            // RocketEntity. The (int) cast drops the fraction of the range, so 12.9 becomes 12.
            return new RocketEntity(
                    (EntityType<RocketEntity>) this.prop().projectileType().get(),
                    level,
                    shooter,
                    this.prop().power(),
                    this,
                    this.getBulletDamage(gun, true),
                    (int) this.getRange(gun, true)
            );
        }
    }

    public static class GrenadeLauncher extends AVASpecialGunItem {
        public GrenadeLauncher(Item.Properties itemProperties, GunPropertyBuilder gunProperties, ProjectileProperty<?> prop) {
            super(itemProperties, gunProperties, prop);
        }

        @Override
        protected AVAEntity createSpecialProjectile(ServerLevel level, LivingEntity shooter, ItemStack gun, @Nullable LivingEntity target, float launchPower) {
            // Same construction as the rocket launcher, but for GM94GrenadeEntity. Its property's
            // type supplier must yield that entity type.
            return new GM94GrenadeEntity(
                    (EntityType<GM94GrenadeEntity>) this.prop().projectileType().get(),
                    level,
                    shooter,
                    this.prop().power(),
                    this,
                    this.getBulletDamage(gun, true),
                    (int) this.getRange(gun, true)
            );
        }
    }
}
