/*
 * Side-independent bodies for mixin hooks. The sprint hook is passed to the client handler only on
 * a client install. Armour values in the damage-after-armour calculation are scaled down by armour
 * penetration. When a player hits a fully equipped armour stand, the damage is run through
 * NeoForge's damage pipeline and the result is reported to that player in chat.
 */
package dice.ava.mixin;

import api.prongon.CommonUtil;

import dice.ava.entity.AVADamageSources;
import dice.ava.entity.AVAEntityAttributes;
import dice.ava.item.armour.AVAArmourItem;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

public class AVACommonMixinHandler {

    public static void LivingEntity$setSprinting(LivingEntity entity, boolean sprint,
                                                 final CallbackInfo ci) {
        // The physical distribution is checked so that the client handler class is only reached on
        // a client install.
        if (FMLLoader.getDist().isClient()) {
            AVAClientMixinHandler.setSprinting(entity, sprint, ci);
        }
    }

    /**
     * Args follow the wrapped call's parameter order: argument 0 is passed to
     * getArmourPenetration, argument 2 is the damage source, and arguments 3 and 4 are the armour
     * values being scaled. A source that implements IArmourPenetration takes priority, and the
     * attacker's ARMOUR_PENETRATION attribute is only read otherwise.
     */
    public static void LivingEntity$getDamageAfterArmorAbsorb(Args args) {
        float pen = 0f;
        DamageSource damageSource = args.get(2);
        if (args.get(2) instanceof AVADamageSources.IArmourPenetration source) {
            pen = source.getArmourPenetration(args.get(0));
        } else if (damageSource.getEntity() instanceof LivingEntity living) {
            AttributeInstance attr = living.getAttribute(AVAEntityAttributes.ARMOUR_PENETRATION);
            if (attr != null) {
                pen = (float) attr.getValue();
            }
        }

        // A penetration of zero or less leaves the arguments untouched. With pen 0.25 the
        // multiplier is 0.75, so armour 20 becomes 15.
        if (pen > 0) {
            float armourMultiplier = 1f - pen;
            args.set(3, (float) args.get(3) * armourMultiplier);
            args.set(4, (float) args.get(4) * armourMultiplier);
        }
    }

    /**
     * Applies only when the direct or indirect attacker is a player and the stand is fully
     * equipped. Each reduction is the gap between the container's current damage and the value
     * after that stage, so armour must be applied before mob effects.
     */
    public static void ArmorStand$hurt(ArmorStand stand, DamageSource source, float amount,
                                       CallbackInfoReturnable<Boolean> cir) {
        if (source.getEntity() instanceof Player player && AVAArmourItem.isFullEquipped(stand)) {
            DamageContainer container = new DamageContainer(source, amount);
            container.setReduction(DamageContainer.Reduction.ARMOR,
                    container.getNewDamage() -
                            stand.getDamageAfterArmorAbsorb(source, container.getNewDamage()));
            container.setReduction(DamageContainer.Reduction.MOB_EFFECTS,
                    container.getNewDamage() -
                            stand.getDamageAfterMagicAbsorb(source, container.getNewDamage()));

            // The NeoForge pre-damage hook can change the amount. The absorption reduction is then
            // capped at the stand's current absorption, and that much absorption is taken off the
            // stand, never going below 0.
            float damage = CommonHooks.onLivingDamagePre(stand, container);
            container.setReduction(DamageContainer.Reduction.ABSORPTION, Math.min(stand.getAbsorptionAmount(), damage));
            float absorbed = Math.min(damage, container.getReduction(DamageContainer.Reduction.ABSORPTION));
            stand.setAbsorptionAmount(Math.max(0F, stand.getAbsorptionAmount() - absorbed));
            float finalDamage = container.getNewDamage();

            // A zero result sends no chat line. Otherwise the damage is rounded to two decimals
            // and shown in red.
            if (finalDamage != 0) {
                MutableComponent weaponText = Component.empty();
                MutableComponent damageText =
                        Component.translatable("ava.chat.weapon_damage_test_damage",
                                CommonUtil.round(finalDamage, 2)).withStyle(ChatFormatting.RED);
                // The weapon prefix appears only for weapon damage sources, and the name comes
                // from the weapon's default item instance.
                if (source instanceof AVADamageSources.IWeaponDamageSource weaponSource) {
                    weaponText =
                            Component.translatable("ava.chat.weapon_damage_test_weapon",
                                    weaponSource.getWeapon().getName(weaponSource.getWeapon().getDefaultInstance()))
                                    .append(", ").withStyle(ChatFormatting.GREEN);
                }
                player.sendSystemMessage(weaponText.append(damageText));
            }

            // Explosion damage is cancelled after the report, and all other damage falls through
            // to the vanilla hurt method.
            if (source.is(DamageTypeTags.IS_EXPLOSION)) cir.cancel();
        }
    }
}
