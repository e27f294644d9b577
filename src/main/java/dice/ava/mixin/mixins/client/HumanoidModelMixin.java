/*
 * Lets the mod's client handler adjust each arm of a humanoid model once vanilla has finished
 * posing it, so its changes replace the vanilla pose rather than being overwritten by it.
 */
package dice.ava.mixin.mixins.client;

import dice.ava.mixin.AVAClientMixinHandler;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the game has posed each arm for the frame.
 */
@Mixin(HumanoidModel.class)
public class HumanoidModelMixin {

    /**
     * Not cancellable, so vanilla posing always runs in full before the handler.
     */
    @Inject(method = "poseLeftArm", at = @At("TAIL"))
    private void poseLeftArm(LivingEntity entity, CallbackInfo ci) {
        AVAClientMixinHandler.poseLeftArm((HumanoidModel<?>) (Object) this, entity, ci);
    }

    @Inject(method = "poseRightArm", at = @At("TAIL"))
    private void poseRightArm(LivingEntity entity, CallbackInfo ci) {
        AVAClientMixinHandler.poseRightArm((HumanoidModel<?>) (Object) this, entity, ci);
    }
}
