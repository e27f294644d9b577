package dice.ava.game.team;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.scores.PlayerTeam;

/**
 * The two sides of a match. A side-bound entity tells its own side; anyone else is on the side
 * whose name their team bears, so members of team "eu" are EU.
 */
public enum TeamSide {
    EU,
    NRF;

    @Nullable
    public static TeamSide getSideFor(Entity entity) {
        if (entity instanceof ITeamSided sided)
            return sided.getTeamSide();
        PlayerTeam team = entity.getTeam();
        if (team != null)
            for (TeamSide side : values())
                if (side.name().equalsIgnoreCase(team.getName()))
                    return side;
        return null;
    }

    /**
     * Whether the entity is on this side.
     */
    public boolean isSameSide(Entity entity) {
        return getSideFor(entity) == this;
    }

    /**
     * Whether both entities are on one side; an entity on no side is on no one's.
     */
    public static boolean isSameSide(Entity a, Entity b) {
        TeamSide side = getSideFor(a);
        return side != null && side.isSameSide(b);
    }
}
