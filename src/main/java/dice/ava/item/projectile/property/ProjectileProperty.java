/*
 * Two-phase property object describing a projectile: its weapon class, how its entity is created,
 * and tuning values such as power, lifespan and collide sound. While building is true only the
 * setters work. build() clears the flag, after which only the getters work, and each phase throws
 * IllegalStateException on the other's calls. createProjectile passes the built type and factory
 * the level, thrower, launch power and holding item.
 */
package dice.ava.item.projectile.property;

import dice.ava.game.item.AVAWeaponClass;
import dice.ava.item.projectile.IProjectileHolderItem;
import dice.ava.sound.AVASounds;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ProjectileProperty<E extends Entity> {
    /**
     * Starts true. Only build() clears it and nothing sets it back, so a property is written once
     * and then read.
     */
    protected boolean building = true;

    private final AVAWeaponClass classification;
    private final ProjectileEntityFactory<E> entityFactory;
    private final Supplier<EntityType<E>> projectileType;

    private float power = 1;
    /**
     * Defaults are power 1, lifespan 100 and the grenade hit sound, used when no setter overrides
     * them.
     */
    private int lifespan = 100;
    private Supplier<SoundEvent> collideSound = AVASounds.GRENADE_HIT;

    public static <E extends Entity> ProjectileProperty<E> of(AVAWeaponClass classification, ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType) {
        return new ProjectileProperty<>(classification, entityFactory, projectileType);
    }

    protected ProjectileProperty(AVAWeaponClass classification, ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType) {
        this.classification = classification;
        this.entityFactory = entityFactory;
        this.projectileType = projectileType;
    }

    public AVAWeaponClass classification() {
        return this.access(this.classification);
    }

    public ProjectileEntityFactory<E> entityFactory() {
        return this.access(this.entityFactory);
    }

    public Supplier<EntityType<E>> projectileType() {
        return this.access(this.projectileType);
    }

    public ProjectileProperty<E> power(float power) {
        this.power = power;
        return this.change();
    }

    public float power() {
        return this.access(this.power);
    }

    public ProjectileProperty<E> lifespan(int lifespan) {
        this.lifespan = lifespan;
        return this.change();
    }

    public int lifespan() {
        return this.access(this.lifespan);
    }

    public ProjectileProperty<E> collideSound(Supplier<SoundEvent> sound) {
        this.collideSound = sound;
        return this.change();
    }

    public SoundEvent collideSound() {
        return this.access(this.collideSound.get());
    }

    public E createProjectile(Level level, LivingEntity thrower, float launchPower, IProjectileHolderItem weapon) {
        // Goes through the getters, so calling it on an unbuilt property throws. The entity type
        // is taken from its supplier on every call.
        return this.entityFactory().create(this.projectileType().get(), level, thrower, launchPower, weapon);
    }

    protected ProjectileProperty<E> change() {
        if (!this.building) {
            // Raised by any setter called after build().
            throw new IllegalStateException("Try to modify a built property!");
        }
        return this;
    }

    /**
     * Wraps every getter. The value is already evaluated by the caller, so only the flag check
     * happens here.
     */
    protected <T> T access(T t) {
        if (this.building) {
            throw new IllegalStateException("Try to access value before finish building!");
        }
        return t;
    }

    public ProjectileProperty<E> build() {
        // A second call leaves the state unchanged.
        this.building = false;
        return this;
    }

    /**
     * Any method or constructor reference taking type, level, owner, launch power and the holding
     * item, and returning the entity, fits this factory.
     */
    public interface ProjectileEntityFactory<E extends Entity> {
        E create(EntityType<E> type, Level level, LivingEntity owner, float launchPower, IProjectileHolderItem weapon);
    }
}
