/*
 * Ties two scoreboard teams, named by the mode scoreboard's teamA and teamB, to the EU and NRF
 * sides. Sided AI entities that join the level are put on the team matching their side. The AI
 * top-up methods ask for the cap minus the team's current member count. Team getters fall back to
 * a constant empty team when the scoreboard lacks one. isValid requires that both teams exist.
 */
package dice.ava.game.mode;

import api.prongon.CommonUtil;

import dice.ava.command.BroadcastTextCommand;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.smart.SidedSmartAIEntity;
import dice.ava.game.team.TeamSide;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAConstants;
import dice.ava.util.AVAGameUtil;
import dice.ava.util.AVASoundUtil;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Team logic.
 */
public class TeamedMode extends AVAGameMode {
	public TeamedMode(String name) {
		super(name);
	}

	protected int getMaxEUCount() {
		return maxAICount;
	}

	protected int getMaxNRFCount() {
		return maxAICount;
	}

	public void addEUAIs(ServerLevel world) {
		PlayerTeam teamA = getTeamA(world);
		// Requests the cap minus current members, e.g. a cap of 8 with 3 members asks for 5; a
		// full team gives zero or less.
		addAI(
				AVAEntityTypes.EU_SOLDIER.get(), world, teamA,
				getMaxEUCount() - teamA.getPlayers().size());
	}

	public void addNRFAIs(ServerLevel world) {
		PlayerTeam teamB = getTeamB(world);
		addAI(
				AVAEntityTypes.NRF_SOLDIER.get(), world, teamB,
				getMaxNRFCount() - teamB.getPlayers().size());
	}

	@Override
	protected void onEntitySpawn(EntityJoinLevelEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof SidedSmartAIEntity) {
			// EU-side entities go to team A and every other side to team B.
			PlayerTeam team = entity.level().getScoreboard().getPlayerTeam(
					TeamSide.getSideFor(entity) == TeamSide.EU
							? getScoreboard().teamA
							: getScoreboard().teamB
			);
			// If the team is missing from the scoreboard, the entity stays on no team.
			if (team != null) {
				entity.level().getScoreboard().addPlayerToTeam(entity.getScoreboardName(), team);
			}
		}
	}

	@Override
	public boolean isValid(ServerLevel world) {
		Scoreboard scoreboard = world.getScoreboard();
		if (scoreboard.getPlayerTeam(getScoreboard().teamA) == null) return false;
		return scoreboard.getPlayerTeam(getScoreboard().teamB) != null;
	}

	/**
	 * Resets the players of both teams.
	 */
	public void resetAllPlayers(ServerLevel world) {
		AVAGameUtil.getPlayersInTeam(world, getTeamA(world)).forEach(this::resetPlayer);
		AVAGameUtil.getPlayersInTeam(world, getTeamB(world)).forEach(this::resetPlayer);
	}

	public PlayerTeam getTeamA(Level world) {
		// Never returns null; a missing team yields EMPTY_TEAM.
		return CommonUtil.notNullOr(
				world.getScoreboard().getPlayerTeam(getScoreboard().teamA),
				AVAConstants.EMPTY_TEAM
		);
	}

	public PlayerTeam getTeamB(Level world) {
		return CommonUtil.notNullOr(
				world.getScoreboard().getPlayerTeam(getScoreboard().teamB),
				AVAConstants.EMPTY_TEAM
		);
	}

	public void broadcastResult(ServerLevel world, IEndReason reason) {
		List<ServerPlayer> euPlayers = AVAGameUtil.getPlayersInTeam(world, getTeamA(world));
		List<ServerPlayer> nrfPlayers = AVAGameUtil.getPlayersInTeam(world, getTeamB(world));
		// The winning side gets the friendly-win text and the success sound, the other side the
		// enemy-win text and the fail sound; e.g. when isAWin, EU players get friendly_troops_win.
		BroadcastTextCommand.broadcastTo(
				"ava.broadcast.friendly_troops_win",
				true, 100, reason.isAWin() ? euPlayers : nrfPlayers);
		BroadcastTextCommand.broadcastTo(
				"ava.broadcast.enemy_troops_win",
				true, 100, reason.isBWin() ? euPlayers : nrfPlayers);
		AVASoundUtil.broadcastSound(
				reason.isAWin() ? euPlayers : nrfPlayers,
				AVASounds.BROADCAST_OPERATION_SUCCESS.get(),
				1f, 1f);
		AVASoundUtil.broadcastSound(
				reason.isBWin() ? euPlayers : nrfPlayers,
				AVASounds.BROADCAST_OPERATION_FAIL.get(),
				1f, 1f);
	}
}
