package dice.ava.client.overlay;

import api.dice.game.client.render.ColourProvider;
import api.dice.game.common.raytrace.VisionTracerBuilder;

import dice.ava.client.input.AVAClientInput;
import dice.ava.client.renderer.environment.ActivePingEffect;
import dice.ava.config.AVAClientConfig;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.network.c2s.DataToServerMessage;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * State of the HUD's indicators.
 */
public class HUDIndicators {

    /**
     * Draws the HUD's indicators: the text last broadcast to this player, centred a quarter down
     * the screen, for as long as it lasts.
     */
    public static void render(Minecraft minecraft, Player player, GuiGraphics graphics, AVAPlayerData data, int screenWidth, int screenHeight, float partialTicks) {
        AVAWorldData world = AVAWorldData.get(player.level());
        if (world.broadcastDuration > 0)
            graphics.drawCenteredString(minecraft.font, world.broadcastText, screenWidth / 2, screenHeight / 4, ColourProvider.WHITE.rgba());
    }


    public static class Hurt {
        /**
         * The client game time of the player's last hurt; -1 before any.
         */
        public static long lastHurtTime = -1;

        public static void onHurt() {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft.level != null)
                lastHurtTime = minecraft.level.getGameTime();
        }
    }

    public static class Preset {
        /**
         * The client game time the player last chose a preset; -1 before any.
         */
        public static long lastUpdateTime = -1;

        public static void onPresetUpdate() {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft.level != null)
                lastUpdateTime = minecraft.level.getGameTime();
        }
    }

    public static class ActionPing {
        /**
         * How far a ping reaches, in blocks.
         */
        private static final int RANGE = 100;
        /**
         * While the ping key is held: true, with the point a ping would mark (null if none is in
         * reach), to which the world draws a line.
         */
        public static boolean ACTIVE;
        @Nullable
        public static Vec3 VEC;

        /**
         * Each press of the ping key marks the block the player looks at for the team to move to,
         * unless the ping hotkey is off in the client config.
         */
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft minecraft = Minecraft.getInstance();
            ACTIVE = AVAClientInput.PING.isDown() && minecraft.player != null && AVAClientConfig.ENABLE_PING_HOTKEY.get();
            BlockHitResult aimed = ACTIVE ? VisionTracerBuilder.ofPlayer(minecraft.player, RANGE).build(true).traceBlock() : null;
            VEC = aimed != null && aimed.getType() != HitResult.Type.MISS ? aimed.getLocation() : null;
            while (AVAClientInput.PING.consumeClick()) {
                if (minecraft.player == null || !AVAClientConfig.ENABLE_PING_HOTKEY.get())
                    continue;
                BlockHitResult result = VisionTracerBuilder.ofPlayer(minecraft.player, RANGE).build(true).traceBlock();
                if (result.getType() != HitResult.Type.MISS)
                    DataToServerMessage.ping(result.getLocation(), ActivePingEffect.Type.MOVE.ordinal());
            }
        }
    }

    public static class NightVision {
        /**
         * Whether the night vision device is on; its key turns it on and off.
         */
        public static boolean ACTIVATED;

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            while (AVAClientInput.NIGHT_VISION_DEVICE_SWITCH.consumeClick())
                ACTIVATED = !ACTIVATED;
        }
    }
}
