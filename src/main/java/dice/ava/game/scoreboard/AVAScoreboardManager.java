package dice.ava.game.scoreboard;

import api.dice.game.common.io.INBTSerializable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * The competitive stats of every player, by the player's UUID.
 */
public class AVAScoreboardManager implements INBTSerializable<CompoundTag> {
    private final Map<UUID, AVAPlayerStat> stats = new LinkedHashMap<>();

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
