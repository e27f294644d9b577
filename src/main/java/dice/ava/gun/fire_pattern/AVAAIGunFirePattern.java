/*
 * Gives mobs a fixed fire pattern through one shared instance: recoil, shake and their minimums
 * are 0, while spread and its minimum both come from the entity's difficulty-scaled value,
 * regardless of shot count or doAccumulation.
 */
package dice.ava.gun.fire_pattern;

import dice.ava.entity.base.IDifficultyScaledHostile;
import dice.ava.item.gun.AVAGunItem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class AVAAIGunFirePattern extends IFirePatternCalculator.SimpleImpl<LivingEntity, AVAGunItem> {

    public static final AVAAIGunFirePattern INSTANCE = new AVAAIGunFirePattern();

    @Override
    public float calculateRecoil(LivingEntity entity, AVAGunItem item, ItemStack stack, boolean doAccumulation) {
        return 0;
    }

    @Override
    public float calculateSpread(LivingEntity entity, AVAGunItem item, ItemStack stack, boolean doAccumulation) {
        return getAccumulatedSpread(entity);
    }

    @Override
    public float calculateShake(LivingEntity entity, AVAGunItem item, ItemStack stack, boolean doAccumulation) {
        return 0;
    }

    @Override
    public float getAccumulatedSpread(LivingEntity entity) {
        // IDifficultyScaledHostile entities get the spread for their world's current difficulty;
        // other entities, and the null passed by serializeNBT, get 1.
        return entity instanceof IDifficultyScaledHostile hostile
                ? hostile.getSpread(entity.level().getDifficulty())
                : 1;
    }

    @Override
    public float minimumRecoil(LivingEntity entity, ItemStack stack) {
        return 0;
    }

    @Override
    public float minimumSpread(LivingEntity entity, ItemStack stack) {
        return getAccumulatedSpread(entity);
    }

    @Override
    public float minimumShake(LivingEntity entity, ItemStack stack) {
        return 0;
    }

}
