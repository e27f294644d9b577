/*
 * Runs a round-based mode built around a single C4 charge. Each round spawns a tagged C4 item at
 * c4Spawn, and the C4Entity that joins the level is tracked by reference and by UUID. A round ends
 * through nextRound when a team is eliminated (checked every 10 ticks), when time runs out with no
 * charge planted, or when a caller passes a charge-defused or target-destroyed reason. nextRound
 * pauses the timer, clears the charge, schedules broadcasts, awards one point and schedules
 * startRound 150 ticks later. preparingNextRound covers that gap, blocking a second round end and
 * holding back the score check. Respawning players are made spectators until the next round's
 * reset.
 */
package dice.ava.game.mode;

import api.dice.game.common.entity.ModEntityUtil;
import api.dice.game.common.io.DataTypes;

import dice.ava.command.BroadcastTextCommand;
import dice.ava.command.RepairRepairablesCommand;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.entity.object.C4Entity;
import dice.ava.entity.smart.NRFSmartEntity;
import dice.ava.game.scoreboard.AVAScoreboardTimer;
import dice.ava.item.AVAItems;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAGameUtil;
import dice.ava.util.AVASoundUtil;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Game mode in which players have to set/defuse c4 charges.
 * Game mode is treated more like battlefield -
 * dead players must wait until the current round ends and the next one starts.
 */
public class DemolishMode extends ScoredTeamMode {
	/**
	 * NIL_UUID marks that no charge is set; this value, not the reference, is what gets saved.
	 */
	private UUID c4UUID = Util.NIL_UUID;
	/**
	 * A cached reference that can go stale; getC4 refreshes it from c4UUID.
	 */
	private C4Entity c4;
	private Vec3 c4Spawn = Vec3.ZERO;
	/**
	 * True from nextRound until the scheduled startRound clears it.
	 */
	private boolean preparingNextRound = false;

	public DemolishMode() {
		super("demolish");
	}

	@Override
	public void init(int targetScore, String triggerName, String triggerObj, Object... args) {
		super.init(targetScore, triggerName, triggerObj, args);
		// args[0] must be an Integer AI cap and args[1] a Vec3 spawn point, or the casts throw.
		maxAICount = (int)args[0];
		c4Spawn = (Vec3)args[1];
	}

	@Override
	protected void onFinishPreparing(ServerLevel world) {
		super.onFinishPreparing(world);
		// With FINISH_PREPARING, nextRound skips broadcasts and scoring and only schedules the
		// first round 150 ticks later.
		nextRound(world, DemolishEndReasons.FINISH_PREPARING);
	}

	public void setC4Spawn(Vec3 c4Spawn) {
		this.c4Spawn = c4Spawn;
	}

	@Override
	protected void onPlayerSpawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// A respawned player watches as a spectator instead of rejoining the current round.
			player.setGameMode(GameType.SPECTATOR);
		}
	}

	@Nullable
	public C4Entity getC4(Level world) {
		// Looks the charge up by UUID only when there is no cached reference or it is dead;
		// anything other than a C4Entity clears the cache to null.
		if (world instanceof ServerLevel server
				&& (c4 == null || !c4.isAlive())
				&& c4UUID != null) {
			Entity entity = server.getEntity(c4UUID);
			if (entity instanceof C4Entity) c4 = (C4Entity) entity;
			else c4 = null;
		}
		return c4;
	}

	public void setC4(C4Entity c4) {
		this.c4 = c4;
		// Keeps the UUID in step with the reference, so clearing the charge also clears what gets
		// saved.
		this.c4UUID = c4 != null ? c4.getUUID() : Util.NIL_UUID;
	}

	@Override
	protected void onEntitySpawn(EntityJoinLevelEvent event) {
		super.onEntitySpawn(event);
		if (event.getEntity() instanceof C4Entity c4) {
			setC4(c4);
			if (event.getLevel() instanceof ServerLevel world) {
				AVASoundUtil.broadcastSound(world, AVASounds.BROADCAST_CHARGE_SET.get(), 1F, 1F);
				Player setter = c4.getSetter();
				// A charge whose setter is gone, or in no team, has no friendly side to tell.
				if (setter != null && setter.getTeam() != null)
					BroadcastTextCommand.broadcastTo(
							Component.translatable(
									"ava.broadcast.friendly_charge_set",
									setter.getDisplayName()
							).getString(),
							false, 100, AVAGameUtil.getPlayersInTeam(world, setter.getTeam()));
				// Enemies are every player who is neither the setter nor allied to them; with no
				// setter, every player gets this message.
				BroadcastTextCommand.broadcastTo(
						"ava.broadcast.enemy_charge_set",
						true, 100,
						world.players().stream()
								.filter(p -> setter == null || p != setter && !p.isAlliedTo(setter)).toList());
				// Points each NRF smart entity in the level at the new charge.
				world.getAllEntities().forEach(e -> {
					if (e instanceof NRFSmartEntity smart) {
						smart.setC4Entity(c4UUID);
					}
				});
			}
		}
	}

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag compound = super.serializeNBT();
		// Only the UUID is written; after loading, getC4 resolves the entity again from it.
		DataTypes.UUID.write(compound, "c4", c4UUID);
		DataTypes.VEC3.write(compound, "c4Spawn", c4Spawn);
		return compound;
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		super.deserializeNBT(nbt);
		this.c4UUID = DataTypes.UUID.read(nbt, "c4");
		this.c4Spawn = DataTypes.VEC3.read(nbt, "c4Spawn");
	}

	@Override
	protected void end(ServerLevel world, EndReason reason) {
		// Time running out while a charge is planted does nothing here, so the round continues
		// until the charge is dealt with; with no charge, TIMES_UP gives the point to team B.
		if (reason.isTimesUp()) {
			if (getC4(world) == null) {
				nextRound(world, DemolishEndReasons.TIMES_UP);
			}
		} else {
			// Any other reason ends the whole game through the parent.
			super.end(world, reason);
		}
	}

	@Override
	public void tick(ServerLevel world) {
		super.tick(world);
		if (isRunning()
				&& world instanceof ServerLevel
				&& !preparingNextRound
				&& !isPreparing()
				&& world.getGameTime() % 10 == 0) {
			// Team A being wiped out ends the round only if no charge is planted, so a planted
			// charge can still win it; team B's elimination ends the round at once.
			if (isTeamEliminated(world, getTeamA(world)) && getC4(world) == null) {
				nextRound(world, DemolishEndReasons.TEAM_A_ELIMINATED);
			} else if (isTeamEliminated(world, getTeamB(world))) {
				nextRound(world, DemolishEndReasons.TEAM_B_ELIMINATED);
			}
		}
	}

	@Override
	public boolean setRunning(ServerLevel world, boolean running) {
		// A round starts only when the parent reports a state change and the mode is being
		// switched on.
		boolean refresh = super.setRunning(world, running);
		if (refresh && running) {
			startRound(world);
		}
		return refresh;
	}

	public void startRound(ServerLevel world) {
		removeEntities(world);
		// The score check held back during the gap runs here, once the flag is cleared.
		if (preparingNextRound) {
			preparingNextRound = false;
			checkScore(world);
		}
		if (isRunning()
				&& world instanceof ServerLevel) {
			AVAScoreboardTimer timer = getTimer();
			if (timer != null) {
				timer.reset(world);
				timer.setPaused(false);
			}
			RepairRepairablesCommand.setAllRepaired(world, true);
			resetAllPlayers(world);
			// During preparation no charge item or NRF AIs are spawned.
			if (!isPreparing()) {
				ItemStack c4Stack = new ItemStack(AVAItems.C4.get());
				c4Stack.set(AVADataComponents.TAG_ITEM_SPECIAL, true);
				world.addFreshEntity(new ItemEntity(
						world,
						c4Spawn.x,
						c4Spawn.y,
						c4Spawn.z,
						c4Stack));
				addNRFAIs(world);
			}
		}
	}

	protected boolean isTeamEliminated(ServerLevel world, Team team) {
		// A team counts as eliminated when no member is both normal and alive; an empty team is
		// eliminated, while a null entry counts as alive.
		return AVAGameUtil.getPlayersInTeamNullable(world, team).stream()
				.noneMatch(e -> e == null
						|| (ModEntityUtil.isEntityNormal(e)
						&& e.isAlive()));
	}

	public void nextRound(ServerLevel world, DemolishEndReasons reason) {
		// A second call while waiting for the next round is ignored, e.g. when an elimination and
		// a time-up land together.
		if (preparingNextRound) return;
		if (getTimer() != null) {
			getTimer().setPaused(true);
		}
		setC4(null);
		if (!reason.isFinishPreparing()) {
			// Sounds and text go out after 2 ticks and the result after 40.
			task(w -> {
				List<ServerPlayer> euPlayers = AVAGameUtil.getPlayersInTeam(w, getTeamA(w));
				List<ServerPlayer> nrfPlayers = AVAGameUtil.getPlayersInTeam(w, getTeamB(w));
				String euBroadcast, nrfBroadcast;
				if (reason == DemolishEndReasons.TIMES_UP) {
					AVASoundUtil.broadcastSound(w, AVASounds.BROADCAST_MISSION_TIME_COMPLETE.get(), 1F, 1F);
					euBroadcast = "ava.broadcast.times_up";
					nrfBroadcast = "ava.broadcast.times_up";
				} else if (reason == DemolishEndReasons.TARGET_DESTROYED) {
					AVASoundUtil.broadcastSound(w, AVASounds.BROADCAST_TARGET_DESTROYED.get(), 1F, 1F);
					euBroadcast = "ava.broadcast.enemy_target_destroyed";
					nrfBroadcast = "ava.broadcast.friendly_target_destroyed";
				} else if (reason == DemolishEndReasons.CHARGE_DEFUSED) {
					AVASoundUtil.broadcastSound(w, AVASounds.BROADCAST_CHARGE_DEFUSED.get(), 1F, 1F);
					euBroadcast = "ava.broadcast.friendly_charge_defused";
					nrfBroadcast = "ava.broadcast.enemy_charge_defused";
				} else {
					// Team elimination
					AVASoundUtil.broadcastSound(
							euPlayers,
							reason.isAWin()
									? AVASounds.BROADCAST_ENEMY_ELIMINATED.get()
									: AVASounds.BROADCAST_FRIENDLY_ELIMINATED.get(),
							1F, 1F);
					AVASoundUtil.broadcastSound(
							nrfPlayers,
							reason.isBWin()
									? AVASounds.BROADCAST_ENEMY_ELIMINATED.get()
									: AVASounds.BROADCAST_FRIENDLY_ELIMINATED.get(),
							1F, 1F);
					euBroadcast = reason.isAWin()
							? "ava.broadcast.friendly_troops_win"
							: "ava.broadcast.enemy_troops_win";
					nrfBroadcast = reason.isBWin()
							? "ava.broadcast.friendly_troops_win"
							: "ava.broadcast.enemy_troops_win";
				}
				BroadcastTextCommand.broadcastTo(euBroadcast, true, 40, euPlayers);
				BroadcastTextCommand.broadcastTo(nrfBroadcast, true, 40, nrfPlayers);
			}, 2);
			if (getTeamA(world) != null
					&& getTeamB(world) != null) {
				task(w -> broadcastResult(w, reason), 40);
			}
			// The point goes to team A when euWin is set, otherwise to team B; e.g. CHARGE_DEFUSED
			// scores for team B.
			addScore(world, reason.euWin ? getTeamA(world).getName() : getTeamB(world).getName(), 1);
		}
		task(this::startRound, 150);
		// The flag is set only after scheduling, so the guard above holds until startRound runs.
		preparingNextRound = true;
	}

	@Override
	protected void checkScore(ServerLevel world) {
		// While a round change is pending the parent's score check is skipped; startRound runs it
		// afterwards.
		if (!preparingNextRound) {
			super.checkScore(world);
		}
	}

	/**
	 * Reason end data structure.
	 */
	public enum DemolishEndReasons implements IEndReason {
		/**
		 * The flag says whether team A (EU) wins, and isBWin is its negation, so each reason has
		 * one winner; FINISH_PREPARING's value never scores because nextRound skips scoring for
		 * it.
		 */
		TIMES_UP(false),
		TEAM_A_ELIMINATED(false),
		TEAM_B_ELIMINATED(true),
		TARGET_DESTROYED(true),
		CHARGE_DEFUSED(false),
		FINISH_PREPARING(true);

		private final boolean euWin;

		DemolishEndReasons(boolean euWin) {
			this.euWin = euWin;
		}

		public boolean isFinishPreparing() {
			return this == FINISH_PREPARING;
		}

		@Override
		public boolean isAWin() {
			return this.euWin;
		}

		@Override
		public boolean isBWin() {
			return !this.euWin;
		}
	}
}
