/*
 * Projectile property for smoke grenades, fixed to the PROJECTILE weapon class and carrying a
 * smoke type and colour chosen at creation. Both are final and set by the constructor, so they
 * have no setters, but their getters still throw until build() has been called.
 */
package dice.ava.item.projectile.property;

import dice.ava.game.item.AVAWeaponClass;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class SmokeProperty<E extends Entity> extends ProjectileProperty<E> {
    private final SmokeTypes smokeType;
    private final SmokeColours smokeColour;

    public static <E extends Entity> SmokeProperty<E> of(ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType, SmokeTypes type, SmokeColours colour) {
        return new SmokeProperty<>(entityFactory, projectileType, type, colour);
    }

    protected SmokeProperty(ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType, SmokeTypes type, SmokeColours colour) {
        // The weapon class is not a parameter, so every smoke property registers under PROJECTILE.
        super(AVAWeaponClass.PROJECTILE, entityFactory, projectileType);
        this.smokeType = type;
        this.smokeColour = colour;
    }

    public SmokeTypes smokeType() {
        return this.access(this.smokeType);
    }

    public SmokeColours smokeColour() {
        return this.access(this.smokeColour);
    }

    @Override
    protected SmokeProperty<E> change() {
        // Narrowed so that chained calls stay typed as SmokeProperty.
        return (SmokeProperty<E>) super.change();
    }

    @Override
    public SmokeProperty<E> build() {
        return (SmokeProperty<E>) super.build();
    }
}
