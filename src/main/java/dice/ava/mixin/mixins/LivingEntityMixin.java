/*
 * Routes two points of living-entity behaviour to the mod's common handler: each sprint change,
 * which it may cancel before vanilla applies it, and the arguments of the armour-absorption call,
 * which it may rewrite before armour reduces the damage.
 */
package dice.ava.mixin.mixins;

import dice.ava.mixin.AVACommonMixinHandler;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    @Inject(method = "setSprinting", at = @At("HEAD"), cancellable = true)
    private void setSprinting(boolean sprinting, CallbackInfo ci) {
        AVACommonMixinHandler.LivingEntity$setSprinting((LivingEntity) (Object) this, sprinting, ci);
    }

    /**
     * The arguments of the armour calculation: 0 the entity, 1 the damage, 2 the source, 3 the
     * armour, 4 the toughness.
     */
    @ModifyArgs(method = "getDamageAfterArmorAbsorb", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/damagesource/CombatRules;getDamageAfterAbsorb(Lnet/minecraft/world/entity/LivingEntity;FLnet/minecraft/world/damagesource/DamageSource;FF)F"))
    private void getDamageAfterArmorAbsorb(Args args) {
        // Runs on every call of getDamageAfterArmorAbsorb, just before CombatRules is invoked;
        // changes made to args in place are the values that call receives.
        AVACommonMixinHandler.LivingEntity$getDamageAfterArmorAbsorb(args);
    }
}
