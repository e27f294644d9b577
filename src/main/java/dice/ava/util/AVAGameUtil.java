/*
 * Game-rule helpers for bomb sites, team respawns, team membership and scoreboard syncing. Site
 * checks read a per-site radius and height from server config and scan the blocks around the
 * entity for that site's marker block through AVAWorldUtil. Respawn placement picks a random
 * stored spawn for the entity's team and jitters it, and setEntityPosByTeamSpawn applies the
 * result with a same-world transition on the server. The player-list helpers filter the level's
 * player list by side or by scoreboard team.
 */
package dice.ava.util;

import api.dice.game.common.world.PositionWithRotation;

import dice.ava.block.AVABlocks;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.game.team.TeamSide;
import dice.ava.network.s2c.AVAVanillaScoreboardMessage;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.network.PacketDistributor;

public class AVAGameUtil {

  /**
   * True when the entity stands near either site's marker block; site A is checked first and B
   * only if A fails.
   */
  public static boolean isOnSite(Entity entity) {
    return isOnSite(entity, true) || isOnSite(entity, false);
  }

  /**
   * A negative configured radius or height disables the site. Otherwise the scan covers
   * (2*radius+1) x (2*height+1) x (2*radius+1) blocks, e.g. radius 2 and height 1 give 5x3x5 = 75
   * positions.
   */
  public static boolean isOnSite(Entity entity, boolean siteA) {
    final var radius = (siteA ? AVAServerConfig.A_SITE_RADIUS : AVAServerConfig.B_SITE_RADIUS).get();
    final var height = (siteA ? AVAServerConfig.A_SITE_HEIGHT : AVAServerConfig.B_SITE_HEIGHT).get();
    return radius >= 0 && height >= 0 && AVAWorldUtil.hasBlockNearby(entity, radius, height, (siteA ? AVABlocks.SITE_A.get() : AVABlocks.SITE_B.get()));
  }

  @Nullable
  public static PositionWithRotation getEntityRespawnPosByTeamSpawn(Entity entity, int defaultRadius) {
    final var data   = AVAWorldData.get(entity.level());
    final var team   = entity.getTeam();
    // Entities with no team, or whose team name has no stored spawn list, get null.
    if (team == null) return null;
    final var name   = team.getName();
    final var spawns = data.teamSpawns.get(name);
    if (spawns == null || spawns.isEmpty()) return null;
    final var spawn    = spawns.get(entity.getRandom().nextInt(spawns.size()));
    // A spawn's own radius wins when positive; zero or negative falls back to the caller's
    // default.
    final var radius   = spawn.getRadius() > 0 ? spawn.getRadius() : defaultRadius;
    final var spawnVec = spawn.getVec();
    final var rand     = entity.getRandom();
    Vec3      randVec  = null;

    // Up to 10 attempts to find a valid random position, otherwise fall back to the spawn point itself
    for (int i = 0; i < 10; i++) {
      // Each offset is (nextFloat - 0.5) * radius, so radius is the full width: radius 8 gives
      // offsets in [-4, 4) on x and z, and y is lifted by 0.1.
      randVec = spawnVec.add((rand.nextFloat() - 0.5f) * radius, 0.1f, (rand.nextFloat() - 0.5f) * radius);
      // With spawn restriction off the first candidate is always accepted; with it on, a spot the
      // entity cannot spawn at is discarded and retried.
      if (!AVAServerConfig.SPAWN_RESTRICTION.get() || AVAEntityUtil.canEntitySpawnAt(entity, BlockPos.containing(randVec)))
        break;
      randVec = null;
    }
    // After ten rejected candidates randVec is null and the exact stored spawn point is used.
    return new PositionWithRotation(randVec == null ? spawnVec : randVec, spawn.getYaw(), spawn.getPitch(), 0);
  }

  public static boolean setEntityPosByTeamSpawn(Entity entity, int radius) {
    final var pos = getEntityRespawnPosByTeamSpawn(entity, radius);
    // Only a server level can be the transition target, so client-side calls and entities without
    // a spawn return false unchanged.
    if (pos != null && entity.level() instanceof ServerLevel)
    {
      var world = (ServerLevel) entity.level();
      // The transition stays in the same world, zeroes velocity and runs no post-transition
      // action; fall distance is cleared afterwards so what was accumulated before the teleport
      // does not carry over.
      entity.changeDimension(new DimensionTransition(world, pos.getVec(), new Vec3(0, 0, 0), pos.getYaw(), pos.getPitch(), DimensionTransition.DO_NOTHING));
      entity.resetFallDistance();
      if (entity instanceof ServerPlayer) {
        ((ServerPlayer) entity).resetCurrentImpulseContext();
      }
      return true;
    }
    return false;
  }

  public static List<Player> getPlayersForSide(Level world, TeamSide side) {
    return world.players().stream().filter(player -> TeamSide.getSideFor(player) == side).collect(Collectors.toList());
  }

  /**
   * Does nothing if no objective has that name. A null player broadcasts the add message to
   * everyone; otherwise only that player receives it.
   */
  public static void trackScoreboard(ServerScoreboard scoreboard, @Nullable ServerPlayer player, String name) {
    var objective = scoreboard.getObjective(name);
    if (objective != null) {
      scoreboard.trackedObjectives.add(objective);
      if (player != null)
        PacketDistributor.sendToPlayer(player, new AVAVanillaScoreboardMessage(objective, AVAVanillaScoreboardMessage.METHOD_ADD));
      else
        PacketDistributor.sendToAllPlayers(new AVAVanillaScoreboardMessage(objective, AVAVanillaScoreboardMessage.METHOD_ADD));
    }
  }

  public static <P extends Player> List<P> getPlayersInTeam(Level world, Team team) {
    // Membership is matched by scoreboard name, so only members present in this level are
    // returned; the cast to List<P> is unchecked.
    return (List<P>) (List<?>) world.players().stream().filter(player -> team.getPlayers().contains(player.getScoreboardName())).toList();
  }

  public static <P extends Player> List<P> getPlayersInTeamNullable(Level world, Team team) {
    // Collectors.toMap throws IllegalStateException if two players in the level share a scoreboard
    // name.
    final var map = world.players().stream().collect(Collectors.toMap(Player::getScoreboardName, player -> player));
    // The result follows the team's member order, with a null entry for each member not present in
    // this level.
    return (List<P>) (List<?>) team.getPlayers().stream().map(map::get).toList();
  }

}
