// Stand-in for Minecraft 1.21.1's ShortTag: an NBT short.
package net.minecraft.nbt;

public final class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) {
        this.value = value;
    }

    public static ShortTag valueOf(short value) {
        // Always builds a new tag, while Minecraft's ShortTag.valueOf shares cached tags for -128
        // to 1024.
        return new ShortTag(value);
    }

    @Override
    public byte getId() {
        return TAG_SHORT;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
