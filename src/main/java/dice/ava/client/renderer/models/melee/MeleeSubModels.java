package dice.ava.client.renderer.models.melee;

import api.dice.game.client.model.ISubModels;

import dice.ava.item.weapon.AVAMeleeItem;

import java.util.Locale;

/**
 * The parts of a melee model that move on their own: a knife has none.
 */
public enum MeleeSubModels implements ISubModels<AVAMeleeItem> {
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
