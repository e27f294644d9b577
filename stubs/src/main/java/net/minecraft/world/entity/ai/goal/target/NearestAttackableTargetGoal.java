// Stand-in for Minecraft 1.21.1's NearestAttackableTargetGoal: now and then makes the nearest living entity of a class within the follow range, that the selector accepts, the mob's target; keeps it while it lives and stays in range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    protected final Class<T> targetType;
    private final int randomInterval;
    private final boolean mustSee;
    @Nullable
    private final Predicate<LivingEntity> selector;
    @Nullable
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /** mustReach is not looked at: the stand-in's mobs walk straight to their target. */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        // Kept as given, so 10 means one chance in ten a tick; Minecraft halves it, rounding up,
        // to one in five.
        this.randomInterval = randomInterval;
        this.mustSee = mustSee;
        this.selector = selector;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    private double followDistance() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public boolean canUse() {
        if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0)
            return false;
        double range = followDistance();
        TargetingConditions conditions = TargetingConditions.forCombat().range(range).selector(selector);
        if (!mustSee)
            conditions.ignoreLineOfSight();
        target = mob.level().getNearestEntity(targetType, conditions, mob, mob.getX(), mob.getEyeY(), mob.getZ(), mob.getBoundingBox().inflate(range, 4.0, range));
        return target != null;
    }

    /**
     * Keeps a target however long it goes unseen, even with mustSee; Minecraft's drops one long
     * unseen when mustSee is set.
     */
    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && !(target instanceof Player player && player.isCreative())
                && mob.distanceToSqr(target) <= followDistance() * followDistance();
    }

    @Override
    public void start() {
        mob.setTarget(target);
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        target = null;
    }
}
