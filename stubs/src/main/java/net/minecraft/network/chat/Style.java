// Stand-in for Minecraft 1.21.1's Style: the look of a text; the stand-in shows no styles.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }

    public Style withColor(int rgb) {
        return this;
    }
}
