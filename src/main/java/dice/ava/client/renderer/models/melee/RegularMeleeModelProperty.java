/*
 * Holds a melee weapon's model data. On top of the base property it adds two attack track sets,
 * each an item track plus a pair of hand tracks. The sets are filled through chained setters and
 * carried over when the property is copied.
 */
package dice.ava.client.renderer.models.melee;

import api.dice.game.client.animation.Animations;
import api.dice.game.client.model.RegularModelProperty;
import api.prongon.data.Pair;

import dice.ava.item.weapon.AVAMeleeItem;

/**
 * A melee weapon's model data: besides the base's poses and draw, the light and heavy attacks'
 * tracks (the item's, then the left and right hands').
 */
public class RegularMeleeModelProperty extends RegularModelProperty<AVAMeleeItem, MeleeModelVariables, MeleeSubModels, RegularMeleeModelProperty> {
    /**
     * Starts from tracks(), so each setter below replaces only one slot of an existing pair.
     */
    public Pair<Animations, Pair<Animations, Animations>> attackLight = tracks();
    public Pair<Animations, Pair<Animations, Animations>> attackHeavy = tracks();

    public RegularMeleeModelProperty(AVAMeleeItem item) {
        super(item);
    }

    /**
     * Sets the item's track (A), while the Left and Right setters fill the hands' pair (B.A, B.B);
     * each returns this for chaining.
     */
    public RegularMeleeModelProperty attackLight(Animations animations) {
        attackLight.setA(animations);
        return this;
    }

    public RegularMeleeModelProperty attackLightLeft(Animations animations) {
        attackLight.getB().setA(animations);
        return this;
    }

    public RegularMeleeModelProperty attackLightRight(Animations animations) {
        attackLight.getB().setB(animations);
        return this;
    }

    public RegularMeleeModelProperty attackHeavy(Animations animations) {
        attackHeavy.setA(animations);
        return this;
    }

    public RegularMeleeModelProperty attackHeavyLeft(Animations animations) {
        attackHeavy.getB().setA(animations);
        return this;
    }

    public RegularMeleeModelProperty attackHeavyRight(Animations animations) {
        attackHeavy.getB().setB(animations);
        return this;
    }

    @Override
    protected RegularMeleeModelProperty create(AVAMeleeItem item) {
        return new RegularMeleeModelProperty(item);
    }

    @Override
    protected RegularMeleeModelProperty copyTo(RegularMeleeModelProperty target) {
        // The base's own fields are set first; the two attack sets belong only to this class, so
        // they are set here after it.
        super.copyTo(target);
        target.attackLight = copy(attackLight);
        target.attackHeavy = copy(attackHeavy);
        return target;
    }
}
