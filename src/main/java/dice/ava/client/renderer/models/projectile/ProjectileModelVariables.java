package dice.ava.client.renderer.models.projectile;

import api.dice.game.client.model.IModelVariables;

import dice.ava.status.ProjectileStatusManager.ProjectileStatus;

import java.util.Locale;

/**
 * The values a throwable's model is posed by: idle and running (no status of the manager), then ticks
 * into the draw, the pin pulled, the throw and the toss.
 */
public enum ProjectileModelVariables implements IModelVariables<ProjectileStatus> {
    IDLE(null),
    RUN(null),
    DRAW(ProjectileStatus.DRAW),
    PIN_OFF(ProjectileStatus.PIN_OFF),
    THROW(ProjectileStatus.THROW),
    TOSS(ProjectileStatus.TOSS);

    private final ProjectileStatus action;

    ProjectileModelVariables(ProjectileStatus action) {
        this.action = action;
    }

    @Override
    public boolean actionExistInactive() {
        return action == null;
    }

    @Override
    public ProjectileStatus getAction() {
        return action;
    }

    @Override
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
