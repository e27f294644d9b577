/*
 * Hand-grenade property variant that adds no fields. Only its change() and build() are narrowed,
 * so they return SpecialProjectileProperty.
 */
package dice.ava.item.projectile.property;

import dice.ava.game.item.AVAWeaponClass;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class SpecialProjectileProperty<E extends Entity> extends HandGrenadeProperty<E> {
    /**
     * Takes the same arguments as HandGrenadeProperty.of, so unlike SmokeProperty the caller
     * chooses the weapon class.
     */
    public static <E extends Entity> SpecialProjectileProperty<E> of(AVAWeaponClass classification, ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType) {
        return new SpecialProjectileProperty<>(classification, entityFactory, projectileType);
    }

    protected SpecialProjectileProperty(AVAWeaponClass classification, ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType) {
        super(classification, entityFactory, projectileType);
    }

    @Override
    protected SpecialProjectileProperty<E> change() {
        // super.change() returns this, so the narrowing cast holds.
        return (SpecialProjectileProperty<E>) super.change();
    }

    @Override
    public SpecialProjectileProperty<E> build() {
        return (SpecialProjectileProperty<E>) super.build();
    }
}
