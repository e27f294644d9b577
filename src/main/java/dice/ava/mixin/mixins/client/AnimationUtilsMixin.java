/*
 * Injects at the head of AnimationUtils.bobModelPart and hands the call to AVAClientMixinHandler,
 * which may replace vanilla limb bobbing with its own sway and cancel the original.
 */
package dice.ava.mixin.mixins.client;

import dice.ava.mixin.AVAClientMixinHandler;

import net.minecraft.client.model.AnimationUtils;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnimationUtils.class)
public class AnimationUtilsMixin {

    /**
     * cancellable must stay true because the handler calls ci.cancel(), which Mixin rejects on a
     * non-cancellable callback.
     */
    @Inject(method = "bobModelPart", at = @At("HEAD"), cancellable = true)
    private static void bobModelPart(ModelPart modelPart, float ageInTicks, float multiplier,
                                     CallbackInfo ci) {
        AVAClientMixinHandler.bobModelPart(modelPart, ageInTicks, multiplier, ci);
    }

}
