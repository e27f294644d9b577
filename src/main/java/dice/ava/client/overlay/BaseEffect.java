package dice.ava.client.overlay;

import api.dice.game.client.render.ColourProvider;
import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

/**
 * A visual effect kept in the world data: the ticks it still lives, whether it is drawn
 * blended, and an optional tint. The world data counts each effect's life down a tick at a time
 * and drops it once nothing is left.
 */
public abstract class BaseEffect implements INBTSerializable<CompoundTag> {
    /**
     * The life of an effect whose kind sets none: half a minute.
     */
    public static final int LIFE = 600;
    /**
     * A blended effect fades out over the last ticks of its life.
     */
    private static final int FADE = 20;
    public int live = LIFE;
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
     * The opacity the effect is drawn with between two ticks: full until the last ticks of its
     * life, over which it fades out.
     */
    public float lerpLive(float partialTicks) {
        return Mth.clamp((live - partialTicks) / FADE, 0, 1);
    }

    /**
     * One tick of the effect's life.
     */
    public void tick() {
        live--;
    }

    public boolean shouldBeDead() {
        return live <= 0;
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
