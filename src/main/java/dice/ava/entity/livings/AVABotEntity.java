package dice.ava.entity.livings;

import dice.ava.entity.AVAEntityAttributes;
import dice.ava.entity.smart.AIGunManager;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The base of the mod's armed mobs. Each holds a loaded weapon from its pool when it spawns,
 * shoots its target from range (or, with no gun or grenade in hand, closes in and strikes it) and
 * looks around when it has none; its aim and its damage follow the world's difficulty.
 */
public abstract class AVABotEntity extends PathfinderMob implements RangedAttackMob {

    protected AVABotEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * The loaded weapon the mob holds when it spawns; an empty stack when its pool is empty.
     */
    public abstract ItemStack getInitialMainWeapon();

    @Override
    protected void registerGoals() {
        // Goals are registered before the mob is armed, so the weapon in hand is asked when it attacks.
        this.goalSelector.addGoal(0, new MeleeAttackGoal(this, 1.0D, true) {
            @Override
            public boolean canUse() {
                return !AIGunManager.isRangedWeapon(AVABotEntity.this.getMainHandItem()) && super.canUse();
            }
        });
        // The gun driver keeps the fire rate, so the goal may ask for a shot every tick.
        this.goalSelector.addGoal(1, new RangedAttackGoal(this, 1.0D, 1, 20.0F));
        this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        super.populateDefaultEquipmentSlots(random, difficulty);
        this.setItemSlot(EquipmentSlot.MAINHAND, this.getInitialMainWeapon());
    }

    /**
     * The spread of its shots in degrees: 3 on easy, 2 on normal, 1 on hard, times its gun spread
     * scale.
     */
    public float getSpread(Difficulty difficulty) {
        float spread = switch (difficulty) {
            case PEACEFUL, EASY -> 3.0F;
            case NORMAL -> 2.0F;
            case HARD -> 1.0F;
        };
        return spread * (float) this.getAttributeValue(AVAEntityAttributes.GUN_SPREAD_SCALE);
    }

    /**
     * Its damage is halved on easy and raised by half on hard; on peaceful it does none.
     */
    public float getDamageScale(Difficulty difficulty) {
        return switch (difficulty) {
            case PEACEFUL -> 0.0F;
            case EASY -> 0.5F;
            case NORMAL -> 1.0F;
            case HARD -> 1.5F;
        };
    }
}
