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
    /**
     * Ticks the entity stays marked by a UAV, such as a binocular's.
     */
    private int uavDuration;
    /**
     * Ticks the entity stays marked for its escorts and by an X9; nothing in the mod marks them yet.
     */
    private int escortUAVDuration, x9Duration;

    public static AVAEntityData entity(Entity entity) {
        return entity.getData(AVADataAttachments.ENTITY);
    }

    public int getFlashDuration() {
        return flashDuration;
    }

    public void setFlashDuration(int flashDuration) {
        this.flashDuration = flashDuration;
    }

    public int getUAVDuration() {
        return uavDuration;
    }

    public void setUAVDuration(int uavDuration) {
        this.uavDuration = uavDuration;
    }

    public int getEscortUAVDuration() {
        return escortUAVDuration;
    }

    public int getX9Duration() {
        return x9Duration;
    }

    /**
     * Once a tick of the entity: the marks wear off.
     */
    public void tick() {
        if (uavDuration > 0)
            uavDuration--;
        if (flashDuration > 0)
            flashDuration--;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = DataTypes.INT.write(new CompoundTag(), "flashDuration", flashDuration);
        return DataTypes.INT.write(nbt, "uavDuration", uavDuration);
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        flashDuration = DataTypes.INT.read(nbt, "flashDuration");
        uavDuration = DataTypes.INT.read(nbt, "uavDuration");
    }
}
