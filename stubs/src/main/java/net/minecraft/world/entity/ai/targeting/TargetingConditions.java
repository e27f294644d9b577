// Stand-in for Minecraft 1.21.1's TargetingConditions: whether a living entity may take another as its target.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions(false);
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        checkLineOfSight = false;
        return this;
    }

    public TargetingConditions selector(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /**
     * The target lives and is not the attacker, and the selector accepts it; with an attacker, a
     * combat target is neither on the attacker's team nor a creative player, it lies within the
     * range (if any), and a mob sees it unless line of sight is ignored.
     */
    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.isAlive() || target.isSpectator() || selector != null && !selector.test(target))
            return false;
        if (attacker == null)
            return true;
        if (isCombat && (attacker.isAlliedTo(target) || target instanceof Player player && player.isCreative()))
            return false;
        if (range > 0 && attacker.distanceToSqr(target) > range * range)
            return false;
        return !checkLineOfSight || !(attacker instanceof Mob) || attacker.hasLineOfSight(target);
    }
}
