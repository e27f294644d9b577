/*
 * Defines how an entity's per-shot recoil, spread and shake are calculated, what floor each has,
 * and how running totals of them are kept and persisted as NBT. SimpleImpl stores the three totals
 * in its own fields and ignores the entity and stack arguments, so one instance keeps one set of
 * totals for whichever entity uses it.
 */
package dice.ava.gun.fire_pattern;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IFirePatternCalculator<E, T> extends INBTSerializable<CompoundTag> {

    float calculateRecoil(E entity, T item, ItemStack stack, boolean doAccumulation);

    float calculateSpread(E entity, T item, ItemStack stack, boolean doAccumulation);

    float calculateShake(E entity, T item, ItemStack stack, boolean doAccumulation);

    float minimumRecoil(E entity, ItemStack stack);

    float minimumSpread(E entity, ItemStack stack);

    float minimumShake(E entity, ItemStack stack);

    void accumulateRecoil(E entity, ItemStack stack, float recoil);

    void accumulateSpread(E entity, ItemStack stack, float spread);

    void accumulateShake(E entity, ItemStack stack, float shake);

    float getAccumulatedRecoil(@Nullable E entity);

    float getAccumulatedSpread(@Nullable E entity);

    float getAccumulatedShake(@Nullable E entity);

    void setAccumulatedRecoil(float accumulatedRecoil);

    void setAccumulatedSpread(float accumulatedSpread);

    void setAccumulatedShake(float accumulatedShake);

    abstract class SimpleImpl<E extends LivingEntity, I extends Item> implements IFirePatternCalculator<E, I> {

        private float accumulatedRecoil;
        private float accumulatedSpread;
        private float accumulatedShake;

        @Override
        public void accumulateRecoil(E entity, ItemStack stack, float recoil) {
            // Recoil and spread totals are clamped at zero, so adding -3 to a total of 2 leaves 0
            // rather than -1.
            accumulatedRecoil = Math.max(0, accumulatedRecoil + recoil);
        }

        @Override
        public void accumulateSpread(E entity, ItemStack stack, float spread) {
            accumulatedSpread = Math.max(0, accumulatedSpread + spread);
        }

        @Override
        public void accumulateShake(E entity, ItemStack stack, float shake) {
            // Shake is not clamped because it is signed by side, so +0.4 then -0.4 returns the
            // total to 0.
            accumulatedShake += shake;
        }

        @Override
        public float getAccumulatedRecoil(@Nullable E entity) {
            return accumulatedRecoil;
        }

        @Override
        public float getAccumulatedSpread(@Nullable E entity) {
            return accumulatedSpread;
        }

        @Override
        public float getAccumulatedShake(@Nullable E entity) {
            return accumulatedShake;
        }

        @Override
        public void setAccumulatedRecoil(float accumulatedRecoil) {
            this.accumulatedRecoil = accumulatedRecoil;
        }

        @Override
        public void setAccumulatedSpread(float accumulatedSpread) {
            this.accumulatedSpread = accumulatedSpread;
        }

        @Override
        public void setAccumulatedShake(float accumulatedShake) {
            this.accumulatedShake = accumulatedShake;
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            // Values are read through the getters with a null entity, so a subclass that overrides
            // a getter decides what is saved.
            DataTypes.FLOAT.write(tag, "accumulatedRecoil", getAccumulatedRecoil(null));
            DataTypes.FLOAT.write(tag, "accumulatedSpread", getAccumulatedSpread(null));
            DataTypes.FLOAT.write(tag, "accumulatedShake", getAccumulatedShake(null));
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            // Loading goes through the setters, replacing each total rather than adding to it.
            setAccumulatedRecoil(DataTypes.FLOAT.read(tag, "accumulatedRecoil"));
            setAccumulatedSpread(DataTypes.FLOAT.read(tag, "accumulatedSpread"));
            setAccumulatedShake(DataTypes.FLOAT.read(tag, "accumulatedShake"));
        }
    }

}
