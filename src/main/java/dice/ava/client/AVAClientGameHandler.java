package dice.ava.client;

import dice.ava.client.renderer.environment.GrenadeTrailEffect;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.base.ProjectileEntity;
import dice.ava.game.team.TeamSide;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;

/**
 * Client game state kept across ticks.
 */
public class AVAClientGameHandler {
    /**
     * The living entities on the player's side within {@link #TEAMMATE_RANGE} blocks, as of the
     * last client tick; none while the player has no side.
     */
    public static final List<LivingEntity> TEAMMATES = new ArrayList<>();
    private static final double TEAMMATE_RANGE = 128;
    /**
     * Ticks the local player is kept from sprinting.
     */
    private static int noSprintTicks;
    /**
     * The arm sways the gun's third-person pose asks for: each of the game's arm sways that follows
     * takes one and sways the arm the mod's way (see AVAClientMixinHandler.bobModelPart).
     */
    public static int IS_SETTING_UP_GUN_TP_ENTITY_MODEL_ANIM;
    /**
     * The screen to open on the next client tick, out of the click that asked for it.
     */
    @Nullable
    private static Screen deferredScreen;

    public static void setDeferredScreen(Screen screen) {
        deferredScreen = screen;
    }

    @SubscribeEvent
    public static void openDeferredScreen(ClientTickEvent.Pre event) {
        if (deferredScreen != null) {
            Minecraft.getInstance().setScreen(deferredScreen);
            deferredScreen = null;
        }
    }

    /**
     * The effects kept in the client level's world data age with the client's tick, and each
     * projectile in flight that leaves a trail adds where it is now to it.
     */
    @SubscribeEvent
    public static void tickEffects(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null)
            return;
        AVAWorldData data = AVAWorldData.get(minecraft.level);
        data.tick();
        for (Entity entity : minecraft.level.entitiesForRendering())
            if (entity instanceof ProjectileEntity projectile && projectile.hasProjectileTrail())
                data.grenadeTrails.computeIfAbsent(projectile, p -> new ArrayList<>()).add(new GrenadeTrailEffect(projectile.position()));
    }

    /**
     * Each client tick the teammates are found again.
     */
    @SubscribeEvent
    public static void findTeammates(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        TEAMMATES.clear();
        if (minecraft.level != null && minecraft.player != null && TeamSide.getSideFor(minecraft.player) != null)
            TEAMMATES.addAll(minecraft.level.getEntitiesOfClass(LivingEntity.class, minecraft.player.getBoundingBox().inflate(TEAMMATE_RANGE),
                    entity -> entity != minecraft.player && entity.isAlive() && TeamSide.isSameSide(entity, minecraft.player)));
    }

    /**
     * Stops the player sprinting, and lets go of the sprint key so that holding it does not start
     * sprinting again straight away.
     */
    public static void stopSprinting(Player player) {
        player.setSprinting(false);
        Minecraft.getInstance().options.keySprint.setDown(false);
    }

    /**
     * Stops the local player sprinting and keeps it from sprinting for the given ticks.
     */
    public static void stopSprinting(int ticks) {
        noSprintTicks = Math.max(noSprintTicks, ticks);
        Player player = Minecraft.getInstance().player;
        if (player != null)
            stopSprinting(player);
    }

    /** Whether the local player is kept from sprinting now. */
    public static boolean shouldStopSprinting() {
        return noSprintTicks > 0;
    }

    /**
     * Runs as the player's movement keys are read, just before they could start sprinting.
     */
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (noSprintTicks > 0) {
            noSprintTicks--;
            stopSprinting(event.getEntity());
        }
    }
}
