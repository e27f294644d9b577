package dice.ava.client.first_person;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Turns the client player's view smoothly: a turn asked for is applied over the following ticks,
 * half of what is left each tick.
 */
public class AVACameraController {
    /**
     * Below this many degrees the rest of a turn is applied at once.
     */
    private static final float SNAP = 0.05F;
    private static float yawLeft, pitchLeft;

    /**
     * Adds a turn of the view by yaw degrees (positive turns right) and pitch degrees (positive
     * looks down).
     */
    public static void rotateTowardsSmooth(float yaw, float pitch) {
        yawLeft += yaw;
        pitchLeft += pitch;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            yawLeft = pitchLeft = 0;
            return;
        }
        float yaw = Math.abs(yawLeft) < SNAP ? yawLeft : yawLeft / 2;
        float pitch = Math.abs(pitchLeft) < SNAP ? pitchLeft : pitchLeft / 2;
        yawLeft -= yaw;
        pitchLeft -= pitch;
        player.setYRot(player.getYRot() + yaw);
        player.setXRot(Math.max(-90F, Math.min(90F, player.getXRot() + pitch)));
    }
}
