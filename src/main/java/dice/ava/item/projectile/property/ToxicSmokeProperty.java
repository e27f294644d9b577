/*
 * Smoke property that also carries a damage value, following the same build-then-read rule as its
 * parents.
 */
package dice.ava.item.projectile.property;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ToxicSmokeProperty<E extends Entity> extends SmokeProperty<E> {
    /**
     * Defaults to 0 when damage(float) is never called. It is separate from HandGrenadeProperty's
     * damage, since the two classes do not share a parent there.
     */
    private float damage;

    public static <E extends Entity> ToxicSmokeProperty<E> of(ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType, SmokeTypes smokeType, SmokeColours smokeColour) {
        return new ToxicSmokeProperty<>(entityFactory, projectileType, smokeType, smokeColour);
    }

    protected ToxicSmokeProperty(ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType, SmokeTypes smokeType, SmokeColours smokeColour) {
        super(entityFactory, projectileType, smokeType, smokeColour);
    }

    public ToxicSmokeProperty<E> damage(float damage) {
        // Throws IllegalStateException if the property has already been built.
        this.damage = damage;
        return this.change();
    }

    public float damage() {
        return this.access(this.damage);
    }

    @Override
    protected ToxicSmokeProperty<E> change() {
        // super.change() returns this, so narrowing to ToxicSmokeProperty holds.
        return (ToxicSmokeProperty<E>) super.change();
    }

    @Override
    public ToxicSmokeProperty<E> build() {
        return (ToxicSmokeProperty<E>) super.build();
    }
}
