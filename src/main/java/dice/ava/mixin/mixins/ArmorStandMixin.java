/*
 * Hooks the armour stand's damage entry and hands each hit to the mod's common handler, which can
 * cancel the vanilla damage logic and supply the result.
 */
package dice.ava.mixin.mixins;

import dice.ava.mixin.AVACommonMixinHandler;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ArmorStand.class)
public class ArmorStandMixin {

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void hurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The (Object) cast lets the mixin pass itself as the armour stand it is merged into.
        AVACommonMixinHandler.ArmorStand$hurt((ArmorStand) (Object) this, source, amount, cir);
    }
}
