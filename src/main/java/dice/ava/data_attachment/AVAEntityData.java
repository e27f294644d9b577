package dice.ava.data_attachment;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/**
 * Data kept per entity.
 */
public class AVAEntityData implements INBTSerializable<CompoundTag> {

    /**
     * Ticks the entity stays blinded by a flash.
     */
    private int flashDuration;

    public static AVAEntityData entity(Entity entity) {
        return entity.getData(AVADataAttachments.ENTITY);
    }

    public int getFlashDuration() {
        return flashDuration;
    }

    public void setFlashDuration(int flashDuration) {
        this.flashDuration = flashDuration;
    }

    @Override
    public CompoundTag serializeNBT() {
        return DataTypes.INT.write(new CompoundTag(), "flashDuration", flashDuration);
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        flashDuration = DataTypes.INT.read(nbt, "flashDuration");
    }
}
