package dice.ava.game.team;

/**
 * An entity that belongs to a side by itself, whatever its team.
 */
public interface ITeamSided {
    TeamSide getTeamSide();
}
