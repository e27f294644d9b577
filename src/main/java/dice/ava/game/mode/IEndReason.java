package dice.ava.game.mode;

/**
 * Why a match or a round ended, as far as it decides the winner: team A, team B, or neither.
 */
public interface IEndReason {
    boolean isAWin();

    boolean isBWin();
}
