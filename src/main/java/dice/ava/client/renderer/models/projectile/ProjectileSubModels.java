package dice.ava.client.renderer.models.projectile;

import api.dice.game.client.model.ISubModels;

import dice.ava.item.projectile.ThrowableItem;

import java.util.Locale;

/**
 * The parts of a throwable's model that move on their own: a grenade has none.
 */
public enum ProjectileSubModels implements ISubModels<ThrowableItem> {
    ;

    @Override
    public boolean addedToModelByDefault() {
        return false;
    }

    @Override
    public String getRLName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
