/*
 * A hostile bot that takes the nearest visible player as its target and leaves every shot to an
 * AIGunManager it owns. Each AI step ticks the manager first, and the ranged goal's requests to
 * shoot go to the manager's tryFire. Its spawn weapon is picked from the item tag named after its
 * own entity type and comes force-reloaded, and it always reports the AGGRESSIVE side.
 */
package dice.ava.entity.livings;

import dice.ava.entity.base.IDifficultyScaledHostile;
import dice.ava.entity.smart.AIGunManager;
import dice.ava.game.team.ITeamSided;
import dice.ava.game.team.TeamSide;
import dice.ava.util.AVAGunUtil;
import dice.ava.util.AVAItemUtil;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A guard, prisoner or robot: a hostile that fights players with the weapon of its pool, the item
 * tag ava:entity_weapon/ followed by the name of its type (ava:entity_weapon/rifle_guard).
 */
public class AVAHostileEntity extends AVABotEntity implements Enemy, ITeamSided, IDifficultyScaledHostile {

    /**
     * Bound to this mob for its whole life; aiStep advances it and performRangedAttack fires
     * through it.
     */
    private final AIGunManager manager = new AIGunManager(this);

    public AVAHostileEntity(EntityType<? extends AVAHostileEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Only players are sought here, and the true flag means a player must be visible to become
        // the target.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void aiStep() {
        // The manager is ticked before super.aiStep, so its state is already advanced when the
        // goals run in that step.
        this.manager.tick();
        super.aiStep();
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        // The distance factor is not used: the manager alone decides whether a shot leaves the
        // gun.
        this.manager.tryFire(target);
    }

    @Override
    public ItemStack getInitialMainWeapon() {
        // The tag is built from the type's registry id: for the type ava:rifle_guard it is
        // ava:entity_weapon/rifle_guard.
        ResourceLocation type = BuiltInRegistries.ENTITY_TYPE.getKey(this.getType());
        return AVAGunUtil.forceReload(AVAItemUtil.getItemFromTag(this.random, TagKey.create(Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath(type.getNamespace(), "entity_weapon/" + type.getPath())), true));
    }

    @Override
    public TeamSide getTeamSide() {
        // Fixed whatever scoreboard team the mob is in.
        return TeamSide.AGGRESSIVE;
    }
}
