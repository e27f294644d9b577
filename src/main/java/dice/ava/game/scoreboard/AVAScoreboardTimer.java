package dice.ava.game.scoreboard;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.ScoreHolder;

/**
 * A game mode's time limit, kept as a score on the level's scoreboard so that players can show it:
 * the score of the holder on the objective, in seconds. Its length is the score it had when first
 * reset; from then on it counts down once a second while not paused. Without that objective there
 * is no time limit.
 */
public class AVAScoreboardTimer {
    private final String holder, objective;
    private int length = -1;
    private int ticks;
    private boolean paused;

    public AVAScoreboardTimer(String holder, String objective) {
        this.holder = holder;
        this.objective = objective;
    }

    @Nullable
    private ScoreAccess score(ServerLevel world) {
        Objective obj = world.getScoreboard().getObjective(objective);
        return obj == null ? null : world.getScoreboard().getOrCreatePlayerScore(ScoreHolder.forNameOnly(holder), obj);
    }

    /**
     * Sets the score back to the full length.
     */
    public void reset(ServerLevel world) {
        ScoreAccess score = score(world);
        if (score == null)
            return;
        if (length < 0)
            length = score.get();
        score.set(length);
        ticks = 0;
    }

    /**
     * The seconds left as the world's scoreboard holds them; -1 without the objective.
     */
    public int getSecondsLeft(Level world) {
        Objective obj = world.getScoreboard().getObjective(objective);
        return obj == null ? -1 : world.getScoreboard().getOrCreatePlayerScore(ScoreHolder.forNameOnly(holder), obj).get();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Counts one tick; returns true on the tick the score reaches 0.
     */
    public boolean tick(ServerLevel world) {
        if (paused || length < 0 || ++ticks % 20 != 0)
            return false;
        ScoreAccess score = score(world);
        if (score == null || score.get() <= 0)
            return false;
        score.set(score.get() - 1);
        return score.get() == 0;
    }
}
