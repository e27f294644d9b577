// Stand-in for Minecraft 1.21.1's Scoreboard: objectives and teams by name, each score-holder name in at most one team.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class Scoreboard {
    private final Map<String, Objective> objectivesByName = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByName = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();
    /** Scores by holder name, then by objective. */
    private final Map<String, Map<Objective, Integer>> scores = new HashMap<>();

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

    /** Also drops every score on it. */
    public void removeObjective(Objective objective) {
        objectivesByName.remove(objective.getName(), objective);
        scores.values().forEach(holderScores -> holderScores.remove(objective));
    }

    /** The holder's score on the objective, which starts at 0 when first asked for. */
    public ScoreAccess getOrCreatePlayerScore(ScoreHolder holder, Objective objective) {
        Map<Objective, Integer> holderScores = scores.computeIfAbsent(holder.getScoreboardName(), name -> new HashMap<>());
        holderScores.putIfAbsent(objective, 0);
        return new ScoreAccess() {
            @Override
            public int get() {
                return holderScores.getOrDefault(objective, 0);
            }

            @Override
            public void set(int score) {
                holderScores.put(objective, score);
            }
        };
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

    /** Takes the name out of the team; throws if it is not in that team. */
    public void removePlayerFromTeam(String playerName, PlayerTeam team) {
        if (teamsByPlayer.get(playerName) != team)
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
        teamsByPlayer.remove(playerName);
        team.players.remove(playerName);
    }

    /** An entity other than a player that died or left the level leaves its team and loses its scores. */
    public void entityRemoved(Entity entity) {
        if (entity instanceof Player || entity.isAlive())
            return;
        scores.remove(entity.getScoreboardName());
        PlayerTeam team = getPlayersTeam(entity.getScoreboardName());
        if (team != null)
            removePlayerFromTeam(entity.getScoreboardName(), team);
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
