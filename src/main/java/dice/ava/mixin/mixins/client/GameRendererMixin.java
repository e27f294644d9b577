/*
 * Lets the mod's client handler take over the view's hurt tilt and walking bob; both hooks run
 * before vanilla touches the pose stack, so the handler can apply its own transform and cancel the
 * vanilla one.
 */
package dice.ava.mixin.mixins.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dice.ava.mixin.AVAClientMixinHandler;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class GameRendererMixin {

    @Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
    private void bobHurt(PoseStack pose, float partialTick, CallbackInfo ci) {
        // partialTick is the frame's fraction of the way between two ticks, for smooth motion.
        AVAClientMixinHandler.hurtCameraEffect(pose, partialTick, ci);
    }

    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    private void bobView(PoseStack pose, float partialTick, CallbackInfo ci) {
        AVAClientMixinHandler.bobView(pose, partialTick, ci);
    }
}
