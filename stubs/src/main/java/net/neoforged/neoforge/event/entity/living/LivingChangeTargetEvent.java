// Stand-in for NeoForge 21.1's LivingChangeTargetEvent: posted before a mob takes a new target; cancel it to keep the old one.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

import javax.annotation.Nullable;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    private final ILivingTargetType targetType;
    @Nullable
    private LivingEntity newTarget;

    /**
     * Keeps only the target that handlers may change, while NeoForge also keeps the first one for
     * getOriginalAboutToBeSetTarget.
     */
    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity newTarget, ILivingTargetType targetType) {
        super(entity);
        this.newTarget = newTarget;
        this.targetType = targetType;
    }

    @Nullable
    public LivingEntity getNewAboutToBeSetTarget() {
        return newTarget;
    }

    public void setNewAboutToBeSetTarget(@Nullable LivingEntity newTarget) {
        this.newTarget = newTarget;
    }

    public ILivingTargetType getTargetType() {
        return targetType;
    }

    public interface ILivingTargetType {
    }

    public enum LivingTargetType implements ILivingTargetType {
        MOB_TARGET, BEHAVIOR_TARGET
    }
}
