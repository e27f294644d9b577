// Stand-in for Minecraft 1.21.1's ChatFormatting: only the constants and members this mod calls.
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    GREEN(0x55FF55),
    RED(0xFF5555),
    WHITE(0xFFFFFF),
    /** The colour of a team that was given none; it carries no colour. */
    RESET(null);

    @Nullable
    private final Integer color;

    ChatFormatting(@Nullable Integer color) {
        this.color = color;
    }

    /** The RGB colour, or null for a code that carries no colour. */
    @Nullable
    public Integer getColor() {
        return color;
    }
}
