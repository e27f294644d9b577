// Stand-in for Minecraft 1.21.1's RangedAttackMob: a mob that attacks from afar (see RangedAttackGoal).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    void performRangedAttack(LivingEntity target, float distanceFactor);
}
