package dice.ava.game.mode;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

/**
 * A team mode that counts points per team from the end of the preparation: the first team to the
 * target score wins, and when the time runs out the team with more points does (equal points draw).
 */
public abstract class ScoredTeamMode extends TeamedMode {
    protected int targetScore;
    private final Map<String, Integer> scores = new HashMap<>();

    public ScoredTeamMode(String name) {
        super(name);
    }

    @Override
    public void init(int targetScore, String triggerName, String triggerObj, Object... args) {
        super.init(targetScore, triggerName, triggerObj, args);
        this.targetScore = targetScore;
        scores.clear();
    }

    public int getScore(String teamName) {
        return scores.getOrDefault(teamName, 0);
    }

    public void addScore(ServerLevel world, String teamName, int amount) {
        scores.merge(teamName, amount, Integer::sum);
    }

    @Override
    protected void onFinishPreparing(ServerLevel world) {
        super.onFinishPreparing(world);
        scores.clear();
    }

    @Override
    public void tick(ServerLevel world) {
        super.tick(world);
        if (isRunning() && !isPreparing())
            checkScore(world);
    }

    /**
     * Ends the match once a team has the target score (both at once: a draw).
     */
    protected void checkScore(ServerLevel world) {
        int a = getScore(getScoreboard().teamA), b = getScore(getScoreboard().teamB);
        if (isRunning() && (a >= targetScore || b >= targetScore))
            end(world, EndReason.of(a, b, false));
    }

    @Override
    protected EndReason getTimesUpReason(ServerLevel world) {
        return EndReason.of(getScore(getScoreboard().teamA), getScore(getScoreboard().teamB), true);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = super.serializeNBT();
        compound.putInt("targetScore", targetScore);
        CompoundTag scoresTag = new CompoundTag();
        scores.forEach(scoresTag::putInt);
        compound.put("scores", scoresTag);
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        super.deserializeNBT(nbt);
        targetScore = nbt.getInt("targetScore");
        scores.clear();
        CompoundTag scoresTag = nbt.getCompound("scores");
        scoresTag.getAllKeys().forEach(key -> scores.put(key, scoresTag.getInt(key)));
    }
}
