package dice.ava.game.mode;

import api.dice.game.common.io.INBTSerializable;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.entity.object.C4Entity;
import dice.ava.entity.smart.SidedSmartAIEntity;
import dice.ava.game.scoreboard.AVAScoreboardTimer;
import dice.ava.util.AVAGameUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * A game mode: once initialised and set running, it prepares until the players the server config
 * expects (EXPECTED_PLAYERS) are in the level, then plays until it ends. Its timer is the score of
 * the trigger name on the trigger objective, counted down in seconds; running out ends the match.
 * The game's tick and the events the mode takes come through AVAGameModes.
 */
public abstract class AVAGameMode implements INBTSerializable<CompoundTag> {
    public final String name;
    protected int maxAICount;
    private final GameScoreboard scoreboard = new GameScoreboard();
    @Nullable
    private AVAScoreboardTimer timer;
    private boolean running, preparing;
    private final List<Task> tasks = new ArrayList<>();
    private long ticks;

    public AVAGameMode(String name) {
        this.name = name;
    }

    /**
     * Sets the mode up for its next run; a blank trigger objective leaves it without a timer.
     */
    public void init(int targetScore, String triggerName, String triggerObj, Object... args) {
        timer = triggerObj.isBlank() ? null : new AVAScoreboardTimer(triggerName, triggerObj);
    }

    public GameScoreboard getScoreboard() {
        return scoreboard;
    }

    @Nullable
    public AVAScoreboardTimer getTimer() {
        return timer;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPreparing() {
        return running && preparing;
    }

    public boolean isValid(ServerLevel world) {
        return true;
    }

    /**
     * Starts (which the level must allow, see isValid) or stops the mode; stopping removes what it
     * brought into the level. Returns whether the state changed.
     */
    public boolean setRunning(ServerLevel world, boolean running) {
        if (this.running == running || running && !isValid(world))
            return false;
        this.running = running;
        this.preparing = running;
        if (running)
            tasks.clear();
        else
            removeEntities(world);
        if (timer != null)
            timer.setPaused(!running);
        return true;
    }

    /**
     * Runs the tasks that are due; while running, ends the preparation once the expected players are
     * in, and afterwards ends the match when the timer runs out.
     */
    public void tick(ServerLevel world) {
        ticks++;
        List<Task> due = tasks.stream().filter(task -> task.due <= ticks).toList();
        tasks.removeAll(due);
        due.forEach(task -> task.action.accept(world));
        if (!running)
            return;
        if (preparing) {
            if (world.players().size() >= AVAServerConfig.EXPECTED_PLAYERS.get()) {
                preparing = false;
                onFinishPreparing(world);
            }
        } else if (timer != null && timer.tick(world)) {
            end(world, getTimesUpReason(world));
        }
    }

    /**
     * Runs the action with the level after the given ticks, whether the mode still runs or not.
     */
    public void task(Consumer<ServerLevel> action, int delayTicks) {
        tasks.add(new Task(action, ticks + delayTicks));
    }

    protected void onFinishPreparing(ServerLevel world) {
    }

    protected EndReason getTimesUpReason(ServerLevel world) {
        return EndReason.TIMES_UP;
    }

    protected void end(ServerLevel world, EndReason reason) {
        setRunning(world, false);
    }

    /**
     * Spawns count (none if not above 0) entities of the type for the team: at one of the team's
     * spawns, or else where a player of the team (or any player) stands.
     */
    public void addAI(EntityType<?> type, ServerLevel world, PlayerTeam team, int count) {
        List<ServerPlayer> players = AVAGameUtil.getPlayersInTeam(world, team);
        if (players.isEmpty())
            players = world.players();
        for (int i = 0; i < count; i++) {
            Entity entity = type.create(world);
            if (entity == null)
                return;
            world.getScoreboard().addPlayerToTeam(entity.getScoreboardName(), team);
            var spawn = AVAGameUtil.getEntityRespawnPosByTeamSpawn(entity, 0);
            Vec3 pos = spawn != null ? spawn.getVec() : players.isEmpty() ? null : players.get(world.random.nextInt(players.size())).position();
            if (pos != null)
                entity.moveTo(pos.x, pos.y, pos.z, spawn != null ? spawn.getYaw() : 0, 0);
            // Armed, dressed and named as a summoned soldier is.
            if (entity instanceof Mob mob)
                mob.finalizeSpawn(world, world.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.EVENT, null);
            if (pos == null || !world.addFreshEntity(entity))
                world.getScoreboard().removePlayerFromTeam(entity.getScoreboardName(), team);
        }
    }

    /**
     * Brings a player back into play: out of spectating, healed, and at a spawn of its team if it
     * has one.
     */
    public void resetPlayer(Player player) {
        if (player instanceof ServerPlayer serverPlayer && serverPlayer.isSpectator())
            serverPlayer.setGameMode(GameType.SURVIVAL);
        player.setHealth(player.getMaxHealth());
        AVAGameUtil.setEntityPosByTeamSpawn(player, 0);
    }

    /**
     * Removes the soldiers, planted charges and special items (such as a round's C4) from the
     * level and from its players' inventories.
     */
    public void removeEntities(ServerLevel world) {
        for (Entity entity : world.getAllEntities())
            if (entity instanceof SidedSmartAIEntity || entity instanceof C4Entity || entity instanceof ItemEntity item && isSpecial(item.getItem()))
                entity.discard();
        for (ServerPlayer player : world.players()) {
            Inventory inventory = player.getInventory();
            for (int slot = 0; slot < inventory.getContainerSize(); slot++)
                if (isSpecial(inventory.getItem(slot)))
                    inventory.setItem(slot, ItemStack.EMPTY);
        }
    }

    private static boolean isSpecial(ItemStack stack) {
        return stack.getOrDefault(AVADataComponents.TAG_ITEM_SPECIAL, false);
    }

    /**
     * Ticks of invulnerability a player gets when it (re)enters the match.
     */
    public int getRespawnInvincibleTime() {
        return 60;
    }

    protected void onEntitySpawn(EntityJoinLevelEvent event) {
    }

    protected void onEntityDeath(LivingDeathEvent event) {
    }

    protected void onPlayerSpawn(PlayerEvent.PlayerRespawnEvent event) {
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = new CompoundTag();
        compound.putBoolean("running", running);
        compound.putBoolean("preparing", preparing);
        compound.putInt("maxAICount", maxAICount);
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        running = nbt.getBoolean("running");
        preparing = nbt.getBoolean("preparing");
        maxAICount = nbt.getInt("maxAICount");
    }

    private record Task(Consumer<ServerLevel> action, long due) {
    }

    /**
     * The names of the scoreboard teams that play the two sides.
     */
    public static class GameScoreboard {
        public String teamA = "eu";
        public String teamB = "nrf";
    }

    /**
     * How a match ended: who won, and whether the time ran out.
     */
    public enum EndReason implements IEndReason {
        A_WINS(true, false, false),
        B_WINS(false, true, false),
        DRAW(false, false, false),
        TIMES_UP_A_WINS(true, false, true),
        TIMES_UP_B_WINS(false, true, true),
        TIMES_UP(false, false, true);

        private final boolean aWin, bWin, timesUp;

        EndReason(boolean aWin, boolean bWin, boolean timesUp) {
            this.aWin = aWin;
            this.bWin = bWin;
            this.timesUp = timesUp;
        }

        /**
         * The reason for the scores: the higher wins, equal ones draw.
         */
        public static EndReason of(int scoreA, int scoreB, boolean timesUp) {
            return scoreA > scoreB ? timesUp ? TIMES_UP_A_WINS : A_WINS
                    : scoreB > scoreA ? timesUp ? TIMES_UP_B_WINS : B_WINS
                    : timesUp ? TIMES_UP : DRAW;
        }

        @Override
        public boolean isAWin() {
            return aWin;
        }

        @Override
        public boolean isBWin() {
            return bWin;
        }

        public boolean isTimesUp() {
            return timesUp;
        }

        public boolean isDraw() {
            return !aWin && !bWin;
        }
    }
}
