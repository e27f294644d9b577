// Stand-in for Minecraft 1.21.1's Scoreboard: objectives and teams by name, each score-holder name in at most one team.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class Scoreboard {
    private final Map<String, Objective> objectivesByName = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByName = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    @Nullable
    public Objective getObjective(@Nullable String name) {
        return objectivesByName.get(name);
    }

    /** Throws if an objective of that name exists. Only dummy criteria exist here, so the criteria is not kept. */
    public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType,
                                  boolean displayAutoUpdate, @Nullable NumberFormat numberFormat) {
        if (objectivesByName.containsKey(name))
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        Objective objective = new Objective(name, displayName, renderType, numberFormat);
        objectivesByName.put(name, objective);
        return objective;
    }

    public void removeObjective(Objective objective) {
        objectivesByName.remove(objective.getName(), objective);
    }

    @Nullable
    public PlayerTeam getPlayerTeam(String name) {
        return teamsByName.get(name);
    }

    /** Throws if a team of that name exists. */
    public PlayerTeam addPlayerTeam(String name) {
        if (teamsByName.containsKey(name))
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        PlayerTeam team = new PlayerTeam(this, name);
        teamsByName.put(name, team);
        return team;
    }

    /** The team the score holder is in, or null. */
    @Nullable
    public PlayerTeam getPlayersTeam(String playerName) {
        return teamsByPlayer.get(playerName);
    }

    /** Moves the name into the team, out of any team it was in; false if it was already in this team. */
    public boolean addPlayerToTeam(String playerName, PlayerTeam team) {
        PlayerTeam current = teamsByPlayer.get(playerName);
        if (current == team)
            return false;
        if (current != null)
            current.players.remove(playerName);
        teamsByPlayer.put(playerName, team);
        team.players.add(playerName);
        return true;
    }
}
