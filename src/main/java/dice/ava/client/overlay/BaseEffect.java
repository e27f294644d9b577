package dice.ava.client.overlay;

import api.dice.game.client.render.ColourProvider;
import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/**
 * A visual effect kept in the world data: a tick count for its life, whether it is drawn
 * blended, and an optional tint.
 */
public abstract class BaseEffect implements INBTSerializable<CompoundTag> {
    public int live;
    @Nullable
    public ColourProvider colour;
    private boolean blend;

    public BaseEffect() {
        this(false);
    }

    public BaseEffect(boolean blend) {
        this.blend = blend;
    }

    /**
     * Sets the tint and returns this effect, typed as its caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <E extends BaseEffect> E setColour(@Nullable ColourProvider colour) {
        this.colour = colour;
        return (E) this;
    }

    /**
     * The tint; white when none is set.
     */
    public ColourProvider getColour(Level world) {
        return colour == null ? ColourProvider.WHITE : colour;
    }

    /**
     * The opacity the effect is drawn with between two ticks; full unless a kind of effect fades.
     */
    public float lerpLive(float partialTicks) {
        return 1;
    }

    public boolean doBlend() {
        return blend;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = new CompoundTag();
        DataTypes.INT.write(compound, "live", live);
        DataTypes.BOOLEAN.write(compound, "blend", blend);
        if (colour != null)
            DataTypes.INT.write(compound, "colour", colour.rgba());
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        live = DataTypes.INT.read(nbt, "live");
        blend = DataTypes.BOOLEAN.read(nbt, "blend");
        colour = nbt.contains("colour") ? ColourProvider.fromInt(DataTypes.INT.read(nbt, "colour")) : null;
    }
}
