package dice.ava.client.first_person;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Weapon bob: what is drawn through it sways with the player's walk.
 */
public class BobAnimator {
    /**
     * Gui units the sway reaches at a walk of a block a tick.
     */
    private static final float AMPLITUDE = 20;

    /**
     * Draws with the pose moved by the bob: side to side once and up and down twice per cycle,
     * as far as the player walks fast (not at all while it stands or is in the air).
     */
    public static void bobRenderable(Player player, PoseStack stack, Runnable draw) {
        Vec3 motion = player.getDeltaMovement();
        float speed = player.onGround() ? (float) Math.min(Math.sqrt(motion.x * motion.x + motion.z * motion.z), 1) : 0;
        float phase = player.tickCount * 0.6F;
        stack.pushPose();
        stack.translate(Mth.sin(phase) * speed * AMPLITUDE, Math.abs(Mth.cos(phase)) * speed * AMPLITUDE / 2, 0);
        draw.run();
        stack.popPose();
    }
}
