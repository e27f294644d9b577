// Stand-in for Minecraft 1.21.1's Team: only the members this mod calls.
package net.minecraft.world.scores;

import java.util.Collection;

import javax.annotation.Nullable;

public abstract class Team {
    public abstract String getName();

    /** The score-holder names of the members. */
    public abstract Collection<String> getPlayers();

    /** Members of one team are allied; nobody is allied to no team. */
    public boolean isAlliedTo(@Nullable Team other) {
        return other != null && this == other;
    }
}
