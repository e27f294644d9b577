/*
 * Runs a team mode in which each death of a team member scores one point for the other team. When
 * preparation ends it repairs repairables, resets the players of both teams and resets the timer.
 * While running and past preparation it tops up the AI soldiers of both teams every 40 game ticks.
 * On a normal end it schedules a times-up notice and the result broadcast before handing over to
 * the parent's end logic.
 */
package dice.ava.game.mode;

import dice.ava.command.BroadcastTextCommand;
import dice.ava.command.RepairRepairablesCommand;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVASoundUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * Annihilation game mode logic.
 */
public class AnnihilationMode extends ScoredTeamMode {
	public AnnihilationMode() {
		super("annihilation");
	}

	@Override
	protected void onFinishPreparing(ServerLevel world) {
		super.onFinishPreparing(world);
		if (world instanceof ServerLevel) {
			RepairRepairablesCommand.setAllRepaired(world, true);
			resetAllPlayers(world);
			if (getTimer() != null) {
				getTimer().reset(world);
			}
		}
	}

	@Override
	public void tick(ServerLevel world) {
		super.tick(world);
		if (isRunning()
				&& world instanceof ServerLevel
				&& !isPreparing()
				&& world.getGameTime() % 40 == 0) {
			// Runs only when game time is a multiple of 40, e.g. at tick 80 but not at tick 81.
			addEUAIs(world);
			addNRFAIs(world);
		}
	}

	@Override
	protected void end(ServerLevel world, AVAGameMode.EndReason reason) {
		if (!isPreparing()) {
			// The result goes out at delay 2; when time is up, the times-up notice takes delay 2
			// and the result moves to 40, so it follows the notice.
			int soundDelay = 2;
			if (reason.isTimesUp()) {
				task(w -> {
					BroadcastTextCommand.broadcastTo("ava.broadcast.times_up", true, 40, null);
					AVASoundUtil.broadcastSound(w, AVASounds.BROADCAST_MISSION_TIME_COMPLETE.get(), 1f, 1f);
				}, soundDelay);
				soundDelay = 40;
			}
			if (!reason.isDraw()
					&& getTeamA(world) != null
					&& getTeamB(world) != null) {
				task(w -> broadcastResult(world, reason), soundDelay);
			}
		}
		super.end(world, reason);
	}

	@Override
	public void init(int targetScore, String triggerName, String triggerObj, Object... args) {
		super.init(targetScore, triggerName, triggerObj, args);
		// The first extra init argument must be an Integer, or the cast throws.
		maxAICount = (int)args[0];
	}

	@Override
	protected void onEntityDeath(LivingDeathEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.level() instanceof ServerLevel world) {
			// A dead team-A member scores for team B and the reverse; entities allied to neither
			// team score nothing.
			if (entity.isAlliedTo(getTeamA(world))) {
				addScore(world, getScoreboard().teamB, 1);
			} else if (entity.isAlliedTo(getTeamB(world))) {
				addScore(world, getScoreboard().teamA, 1);
			}
		}
	}
}
