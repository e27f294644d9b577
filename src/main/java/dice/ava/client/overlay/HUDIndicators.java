package dice.ava.client.overlay;

import api.dice.game.common.raytrace.VisionTracerBuilder;

import dice.ava.client.input.AVAClientInput;
import dice.ava.client.renderer.environment.ActivePingEffect;
import dice.ava.config.AVAClientConfig;
import dice.ava.network.c2s.DataToServerMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * State of the HUD's indicators.
 */
public class HUDIndicators {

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
         * Each press of the ping key marks the block the player looks at for the team to move to,
         * unless the ping hotkey is off in the client config.
         */
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft minecraft = Minecraft.getInstance();
            while (AVAClientInput.PING.consumeClick()) {
                if (minecraft.player == null || !AVAClientConfig.ENABLE_PING_HOTKEY.get())
                    continue;
                BlockHitResult result = VisionTracerBuilder.ofPlayer(minecraft.player, RANGE).build(true).traceBlock();
                if (result.getType() != HitResult.Type.MISS)
                    DataToServerMessage.ping(result.getLocation(), ActivePingEffect.Type.MOVE.ordinal());
            }
        }
    }
}
