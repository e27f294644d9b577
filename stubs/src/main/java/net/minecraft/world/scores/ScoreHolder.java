// Stand-in for Minecraft 1.21.1's ScoreHolder: who a score belongs to, by scoreboard name.
package net.minecraft.world.scores;

public interface ScoreHolder {
    String getScoreboardName();

    /** A holder that is only a name, such as a fake player that keeps a timer. */
    static ScoreHolder forNameOnly(String name) {
        return () -> name;
    }
}
