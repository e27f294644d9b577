package dice.ava.client.renderer.models.melee;

import api.dice.game.client.model.IModelVariables;

import dice.ava.status.MeleeStatusManager.MeleeStatus;

import java.util.Locale;

/**
 * The values a melee model is posed by, one for each of the weapon's statuses: idle and running
 * are no running status of the manager, the draw and the attacks are.
 */
public enum MeleeModelVariables implements IModelVariables<MeleeStatus> {
    IDLE(MeleeStatus.IDLE, true),
    RUN(MeleeStatus.RUN, true),
    DRAW(MeleeStatus.DRAW, false),
    ATTACK_LIGHT(MeleeStatus.ATTACK_LIGHT, false),
    ATTACK_HEAVY(MeleeStatus.ATTACK_HEAVY, false);

    private final MeleeStatus action;
    private final boolean existInactive;

    MeleeModelVariables(MeleeStatus action, boolean existInactive) {
        this.action = action;
        this.existInactive = existInactive;
    }

    @Override
    public boolean actionExistInactive() {
        return existInactive;
    }

    @Override
    public MeleeStatus getAction() {
        return action;
    }

    @Override
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
