// Stand-in for Minecraft 1.21.1's CombatRules: the armour calculation.
package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class CombatRules {
    /**
     * The damage left after armour: the armour, less 4 x damage / (toughness + 8) but no less than a
     * fifth of it and at most 20, takes 4% a point off the damage.
     */
    public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armour, float toughness) {
        float effective = Mth.clamp(armour - damage / (2.0F + toughness / 4.0F), armour * 0.2F, 20.0F);
        return damage * (1.0F - effective / 25.0F);
    }
}
