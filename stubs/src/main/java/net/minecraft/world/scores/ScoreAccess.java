// Stand-in for Minecraft 1.21.1's ScoreAccess: reads and writes one holder's score on one objective.
package net.minecraft.world.scores;

public interface ScoreAccess {
    int get();

    void set(int score);

    default void add(int amount) {
        set(get() + amount);
    }
}
