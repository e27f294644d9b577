/*
 * Static handlers on the game event bus. Player and entity ticks drive the per-player and
 * per-entity data, and player ticks also run parachute handling. Deaths, targets, respawns, damage
 * and joins go to AVAGameEngine, and deaths, respawns and joins also go to AVAGameModes, always
 * after the engine. Each server tick drives the game modes with the overworld and the world data
 * of every loaded level.
 */
package dice.ava.event;

import dice.ava.data_attachment.AVADataAttachments;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.game.general.AVAGameEngine;
import dice.ava.game.mode.AVAGameModes;
import dice.ava.item.tool.ParachuteItem;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerRespawnPositionEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Hands the game's events on the game bus to the mod's code, on both sides.
 */
public class CommonEventBus {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Player data ticks before the parachute is handled, in the same post tick.
        AVAPlayerData.player(event.getEntity()).tick(event.getEntity());
        ParachuteItem.handlePlayerParachute(event.getEntity());
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Entities without the ENTITY attachment are skipped, so no entity data is ticked for
        // them.
        if (event.getEntity().hasData(AVADataAttachments.ENTITY))
            AVAEntityData.entity(event.getEntity()).tick();
    }

    /**
     * AVAGameEngine takes deaths, targets, respawns, damage and joins, and then the running game
     * mode deaths and respawns. A mob the engine refuses a target gets none.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // The engine handles the death before the game modes see it.
        AVAGameEngine.onEntityDeath(event);
        AVAGameModes.onEntityDeath(event);
    }

    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        if (AVAGameEngine.onLivingChangeTarget(event.getEntity(), event.getNewAboutToBeSetTarget(), event.getTargetType()))
            event.setNewAboutToBeSetTarget(null);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // As with deaths, the engine goes first and the running mode second.
        AVAGameEngine.onPlayerRespawn(event.getEntity());
        AVAGameModes.onPlayerRespawn(event);
    }

    @SubscribeEvent
    public static void onPlayerRespawnPosition(PlayerRespawnPositionEvent event) {
        // The event carries the respawn position, so the engine may change where the player comes
        // back.
        AVAGameEngine.onPlayerRespawnPos(event);
    }

    /**
     * The engine sees each hit at three stages, in this order: incoming, then Pre, then Post.
     */
    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        AVAGameEngine.incomingEntityDamage(event);
    }

    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        AVAGameEngine.preEntityDamage(event);
    }

    @SubscribeEvent
    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        AVAGameEngine.postEntityDamage(event);
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Default priority, so the engine sees a join before the LOW-priority game-mode handler
        // below.
        AVAGameEngine.onEntityJoinWorld(event);
    }

    /**
     * The game modes take the server's tick, and a joining entity only when no handler before
     * refused it.
     */
    @SubscribeEvent
    public static void onServerTickForGameModes(ServerTickEvent.Post event) {
        // Game modes are ticked once per server tick and are handed the overworld only, whatever
        // level the players are in.
        AVAGameModes.tick(event.getServer().overworld());
    }

    /**
     * The effects kept in each level's world data age with the server's tick.
     */
    @SubscribeEvent
    public static void onServerTickForEffects(ServerTickEvent.Post event) {
        // Every loaded level, not only the overworld, ages its own effects.
        for (ServerLevel level : event.getServer().getAllLevels())
            AVAWorldData.get(level).tick();
    }

    /**
     * LOW priority places this after onEntityJoinLevel, so the game modes see a join after the
     * engine has.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onEntityJoinLevelForGameModes(EntityJoinLevelEvent event) {
        AVAGameModes.onEntityJoinLevel(event);
    }
}
