package dice.ava.client.renderer.models.projectile;

import api.dice.game.client.animation.Animations;
import api.dice.game.client.model.RegularModelProperty;
import api.prongon.data.Pair;

import dice.ava.item.projectile.ThrowableItem;

/**
 * A throwable's model data: besides the base's poses and draw, the tracks of the pin pulled, the throw
 * and the toss (the item's, then the left and right hands').
 */
public class RegularProjectileModelProperty extends RegularModelProperty<ThrowableItem, ProjectileModelVariables, ProjectileSubModels, RegularProjectileModelProperty> {
    public Pair<Animations, Pair<Animations, Animations>> pinOff = tracks();
    public Pair<Animations, Pair<Animations, Animations>> thr0w = tracks();
    public Pair<Animations, Pair<Animations, Animations>> toss = tracks();

    public RegularProjectileModelProperty(ThrowableItem item) {
        super(item);
    }

    @Override
    protected RegularProjectileModelProperty create(ThrowableItem item) {
        return new RegularProjectileModelProperty(item);
    }

    @Override
    protected RegularProjectileModelProperty copyTo(RegularProjectileModelProperty target) {
        super.copyTo(target);
        target.pinOff = copy(pinOff);
        target.thr0w = copy(thr0w);
        target.toss = copy(toss);
        return target;
    }
}
