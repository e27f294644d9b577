// Stand-in for Minecraft 1.21.1's MeleeAttackGoal: walks toward the mob's target, looks at it, and strikes it (see Mob.doHurtTarget) when it is in reach and seen, once every 20 ticks at most.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

import java.util.EnumSet;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive();
    }

    /** While the target lives; one it does not follow unseen, only while it still walks toward it. */
    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && (followingTargetEvenIfNotSeen || !mob.getNavigation().isDone());
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(mob.getTarget(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }

    /** In reach: the mob's box grown by 0.8 blocks sideways meets the target's. */
    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null)
            return;
        boolean seen = mob.hasLineOfSight(target);
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        if (seen || followingTargetEvenIfNotSeen)
            mob.getNavigation().moveTo(target, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (ticksUntilNextAttack == 0 && seen && mob.getBoundingBox().inflate(0.8, 0, 0.8).intersects(target.getBoundingBox())) {
            ticksUntilNextAttack = 20;
            mob.doHurtTarget(target);
        }
    }
}
