package dice.ava.client.renderer.models.guns;

import api.dice.game.client.model.IModelVariables;

import dice.ava.status.GunStatusManager.GunStatus;

import java.util.Locale;

/**
 * The values a gun model's sub-models are moved by, in ticks: into the draw, into the reload and since
 * the shot (1 on the shot's tick, 0 when not firing); and two states, 1 when true: the gun is empty and
 * not reloading, the silencer is fitted.
 */
public enum GunModelVariables implements IModelVariables<GunStatus> {
    DRAW(GunStatus.DRAW, false),
    RELOAD(GunStatus.RELOAD, false),
    FIRE_TICKS(GunStatus.FIRE, false),
    EMPTY_AND_NOT_RELOADING(null, true),
    SILENCER_INSTALLED(null, true);

    private final GunStatus action;
    private final boolean existInactive;

    GunModelVariables(GunStatus action, boolean existInactive) {
        this.action = action;
        this.existInactive = existInactive;
    }

    @Override
    public boolean actionExistInactive() {
        return existInactive;
    }

    @Override
    public GunStatus getAction() {
        return action;
    }

    @Override
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
