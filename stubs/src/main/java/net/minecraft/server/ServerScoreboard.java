// Stand-in for Minecraft 1.21.1's ServerScoreboard: the server's scoreboard and the objectives whose scores it syncs.
package net.minecraft.server;

import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;

import java.util.HashSet;
import java.util.Set;

public class ServerScoreboard extends Scoreboard {
    /** The objectives sent to clients; the mod adds to it directly. */
    public final Set<Objective> trackedObjectives = new HashSet<>();

    @Override
    public void removeObjective(Objective objective) {
        super.removeObjective(objective);
        trackedObjectives.remove(objective);
    }
}
