/*
 * Builder-style property for hand grenades that adds impact, damage, explosion radius, flash and
 * explosion-sound settings to the base projectile property. Each setter writes a field and returns
 * change(), which throws once build() has run. Each getter goes through access(), which throws
 * until build() has run. change() and build() are overridden with narrowed return types, so the
 * grenade setters and build() hand back a HandGrenadeProperty.
 */
package dice.ava.item.projectile.property;

import dice.ava.game.item.AVAWeaponClass;
import dice.ava.sound.AVASounds;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

public class HandGrenadeProperty<E extends Entity> extends ProjectileProperty<E> {
    // impact behaviors
    private boolean impact = false;
    /**
     * These values default to zero, so a grenade that never sets damage deals none, and
     * HandGrenadeItem plays no callout when it is tossed.
     */
    private float damage = 0;
    private float damageRadius = 0;
    private int flashDuration = 0;
    private float flashRadius = 0;
    /**
     * Held as a supplier, so the default sound's holder is fetched when it is read rather than
     * when the property is created.
     */
    private Supplier<Holder<SoundEvent>> explodeSound = () -> AVASounds.GENERIC_GRENADE_EXPLODE.getDelegate();

    public static <E extends Entity> HandGrenadeProperty<E> of(AVAWeaponClass classification, ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType) {
        return new HandGrenadeProperty<>(classification, entityFactory, projectileType);
    }

    protected HandGrenadeProperty(AVAWeaponClass classification, ProjectileEntityFactory<E> entityFactory, Supplier<EntityType<E>> projectileType) {
        super(classification, entityFactory, projectileType);
    }

    public HandGrenadeProperty<E> impact(boolean impact) {
        this.impact = impact;
        return this.change();
    }

    public boolean impact() {
        return this.access(this.impact);
    }

    public HandGrenadeProperty<E> damage(float damage) {
        this.damage = damage;
        return this.change();
    }

    public float damage() {
        return this.access(this.damage);
    }

    public HandGrenadeProperty<E> damageRadius(float damageRadius) {
        this.damageRadius = damageRadius;
        return this.change();
    }

    public float damageRadius() {
        return this.access(this.damageRadius);
    }

    public HandGrenadeProperty<E> flashDuration(int flashDuration) {
        this.flashDuration = flashDuration;
        return this.change();
    }

    public int flashDuration() {
        return this.access(this.flashDuration);
    }

    public HandGrenadeProperty<E> flashRadius(float flashRadius) {
        this.flashRadius = flashRadius;
        return this.change();
    }

    public float flashRadius() {
        return this.access(this.flashRadius);
    }

    public HandGrenadeProperty<E> explodeSound(DeferredHolder<SoundEvent, SoundEvent> explosionSound) {
        // The given holder is captured as is. A DeferredHolder is itself a Holder, so
        // explodeSound() returns it unchanged.
        this.explodeSound = () -> explosionSound;
        return this.change();
    }

    public Holder<SoundEvent> explodeSound() {
        // The supplier is evaluated first, then access throws if the property is still building.
        return this.access(this.explodeSound.get());
    }

    @Override
    protected HandGrenadeProperty<E> change() {
        // super.change() returns this, so the cast holds and the setters here chain without
        // casting.
        return (HandGrenadeProperty<E>) super.change();
    }

    @Override
    public HandGrenadeProperty<E> build() {
        return (HandGrenadeProperty<E>) super.build();
    }
}
