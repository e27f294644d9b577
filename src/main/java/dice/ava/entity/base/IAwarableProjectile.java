package dice.ava.entity.base;

import net.minecraft.world.level.ItemLike;

/**
 * A projectile that players near it are made aware of, such as a live grenade.
 */
public interface IAwarableProjectile {
    /**
     * How far from the projectile a player is in danger.
     */
    float getAwareRadius();

    /**
     * The item shown for the projectile.
     */
    ItemLike getIcon();

    default boolean isAwarable() {
        return true;
    }
}
