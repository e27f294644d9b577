// Stand-in for Minecraft 1.21.1's FloatTag: an NBT float.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) {
        this.value = value;
    }

    public static FloatTag valueOf(float value) {
        // Always builds a new tag, while Minecraft's FloatTag.valueOf hands back one shared tag
        // for zero.
        return new FloatTag(value);
    }

    @Override
    public byte getId() {
        return TAG_FLOAT;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
