// Stand-in for Minecraft 1.21.1's RangedAttackGoal: walks toward the mob's target until it is in range and seen, looks at it, and attacks it from range every attackInterval ticks while seen.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

import java.util.EnumSet;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;
    private LivingEntity target;
    private int attackTime = -1;
    private int seeTime;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackInterval, float attackRadius) {
        this.rangedAttackMob = rangedAttackMob;
        this.mob = (Mob) rangedAttackMob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * With no override here, the goal goes on only while canUse holds; Minecraft's also keeps it
     * going while the target lives and the mob is still walking.
     */
    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        if (target == null || !target.isAlive())
            return false;
        this.target = target;
        return true;
    }

    @Override
    public void stop() {
        target = null;
        seeTime = 0;
        attackTime = -1;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        double distance = mob.distanceToSqr(target);
        boolean seen = mob.hasLineOfSight(target);
        seeTime = seen ? seeTime + 1 : 0;
        if (distance <= attackRadius * attackRadius && seeTime >= 5)
            mob.getNavigation().stop();
        else
            mob.getNavigation().moveTo(target, speedModifier);
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        if (--attackTime == 0) {
            if (!seen)
                return;
            rangedAttackMob.performRangedAttack(target, Mth.clamp((float) Math.sqrt(distance) / attackRadius, 0.1F, 1.0F));
            attackTime = attackInterval;
        } else if (attackTime < 0) {
            attackTime = attackInterval;
        }
    }
}
