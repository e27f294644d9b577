// Stand-in for Minecraft 1.21.1's Mob: a living entity that can have a target, set through NeoForge's change-target event, and that runs its goals on the server.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

import javax.annotation.Nullable;

public abstract class Mob extends LivingEntity {
    @Nullable
    private LivingEntity target;

    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);

    /** Registers the mob's goals on the server, as the game does when it makes a mob. */
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.isClientSide())
            registerGoals();
    }

    protected void registerGoals() {
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    /** On the server, while alive: the target goals, then the other goals, then one step of the navigation and of the look control. */
    @Override
    public void aiStep() {
        super.aiStep();
        if (!level().isClientSide() && isAlive()) {
            targetSelector.tick();
            goalSelector.tick();
            navigation.tick();
            lookControl.tick();
        }
    }

    /** Turns at once toward the middle of the entity, by at most the given degrees. */
    public void lookAt(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        double dx = entity.getX() - getX(), dz = entity.getZ() - getZ();
        double dy = entity.getBoundingBox().getCenter().y - getEyeY();
        setYRot(getYRot() + Mth.clamp(Mth.wrapDegrees((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F - getYRot()), -maxYRotIncrease, maxYRotIncrease));
        setXRot(getXRot() + Mth.clamp(Mth.wrapDegrees((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))) - getXRot()), -maxXRotIncrease, maxXRotIncrease));
    }

    /** Strikes the target for the damage of its ATTACK_DAMAGE attribute, as an attack by this mob; whether it was hurt. */
    public boolean doHurtTarget(Entity target) {
        return target.hurt(new DamageSource(this, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /** Whether the mob stays when no player is near; the stand-in despawns no mob, so this only tells. */
    public boolean isPersistenceRequired() {
        return false;
    }

    /** What a new mob is given to wear and hold; see finalizeSpawn. */
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
    }

    /** Readies a mob that has just been made by a spawn or a command: gives it its equipment. */
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        populateDefaultEquipmentSlots(getRandom(), difficulty);
        return spawnGroupData;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    /** Posts LivingChangeTargetEvent (MOB_TARGET); a cancelled event keeps the old target, otherwise the event's new target is set. */
    public void setTarget(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET));
        if (!event.isCanceled())
            this.target = event.getNewAboutToBeSetTarget();
    }
}
