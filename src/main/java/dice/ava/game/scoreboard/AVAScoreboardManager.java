package dice.ava.game.scoreboard;

import api.dice.game.common.io.INBTSerializable;
import api.dice.game.common.world.PositionWithRotation;

import dice.ava.game.mode.AVAGameMode;
import dice.ava.game.mode.AVAGameModes;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

/**
 * The competitive stats of every player, by the player's UUID.
 */
public class AVAScoreboardManager implements INBTSerializable<CompoundTag> {
    private final Map<UUID, AVAPlayerStat> stats = new LinkedHashMap<>();
    private static final AVAGameMode.GameScoreboard DEFAULT_TEAMS = new AVAGameMode.GameScoreboard();
    /**
     * The competitive map's blocks around the team spawns it shows, and the most gui units it
     * spans.
     */
    private static final int MAP_MARGIN = 16, MAP_SIZE = 200;
    /**
     * The area the competitive map shows (corners), the direction its top faces and the gui units
     * a block takes on it; no map while there are no team spawns.
     */
    @Nullable
    private BlockPos from, to;
    @Nullable
    private Direction direction;
    private float scale = 1;

    /**
     * The running game mode, or null.
     */
    @Nullable
    public AVAGameMode getGamemode() {
        return AVAGameModes.getRunningAVAGamemode().orElse(null);
    }

    /**
     * The scoreboard teams of the two sides: the running mode's, else "eu" and "nrf"; null while
     * the world has no such team.
     */
    @Nullable
    public PlayerTeam getTeamA(Level world) {
        return world.getScoreboard().getPlayerTeam((getGamemode() == null ? DEFAULT_TEAMS : getGamemode().getScoreboard()).teamA);
    }

    @Nullable
    public PlayerTeam getTeamB(Level world) {
        return world.getScoreboard().getPlayerTeam((getGamemode() == null ? DEFAULT_TEAMS : getGamemode().getScoreboard()).teamB);
    }

    /**
     * Fits the map to the team spawns: the area holding them all with a margin, north up, as
     * large as the map's size allows.
     */
    public void fitMap(Map<String, List<PositionWithRotation>> teamSpawns) {
        List<Vec3> spawns = teamSpawns.values().stream().flatMap(List::stream).map(PositionWithRotation::getVec).toList();
        if (spawns.isEmpty()) {
            from = to = null;
            return;
        }
        from = BlockPos.containing(spawns.stream().mapToDouble(Vec3::x).min().orElseThrow() - MAP_MARGIN, 0, spawns.stream().mapToDouble(Vec3::z).min().orElseThrow() - MAP_MARGIN);
        to = BlockPos.containing(spawns.stream().mapToDouble(Vec3::x).max().orElseThrow() + MAP_MARGIN, 0, spawns.stream().mapToDouble(Vec3::z).max().orElseThrow() + MAP_MARGIN);
        direction = Direction.NORTH;
        scale = (float) MAP_SIZE / Math.max(getMapWidth(), getMapHeight());
    }

    public boolean hasMap() {
        return from != null && to != null;
    }

    public BlockPos getFrom() {
        return from;
    }

    public BlockPos getTo() {
        return to;
    }

    @Nullable
    public Direction getDirection() {
        return direction;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The map's size in blocks: east-west by north-south.
     */
    public int getMapWidth() {
        return Math.abs(to.getX() - from.getX());
    }

    public int getMapHeight() {
        return Math.abs(to.getZ() - from.getZ());
    }

    /**
     * The player's stats, all zero the first time.
     */
    public AVAPlayerStat getPlayerStat(Player player) {
        return stats.computeIfAbsent(player.getUUID(), uuid -> new AVAPlayerStat());
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = new CompoundTag();
        stats.forEach((uuid, stat) -> compound.put(uuid.toString(), stat.serializeNBT()));
        return compound;
    }

    /**
     * Replaces every stat with those of the compound.
     */
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        stats.clear();
        for (String key : nbt.getAllKeys())
            stats.put(UUID.fromString(key), INBTSerializable.deserialize(new AVAPlayerStat(), nbt.getCompound(key)));
    }
}
