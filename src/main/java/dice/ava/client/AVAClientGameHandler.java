package dice.ava.client;

import dice.ava.data_attachment.AVAWorldData;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;

/**
 * Client game state kept across ticks.
 */
public class AVAClientGameHandler {
    /**
     * Ticks the local player is kept from sprinting.
     */
    private static int noSprintTicks;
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
     * The effects kept in the client level's world data age with the client's tick.
     */
    @SubscribeEvent
    public static void tickEffects(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level != null)
            AVAWorldData.get(minecraft.level).tick();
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
