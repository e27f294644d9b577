// Stand-in for Minecraft 1.21.1's Font: the GUI text font, measuring text as six pixels a character.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    /** Text drawn in the level or over it; the stand-in draws no glyphs. Gives the x after the text. */
    public int drawInBatch(Component text, float x, float y, int colour, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode,
                           int backgroundColour, int packedLight) {
        return (int) x + width(text);
    }

    /** How text drawn in the level meets what lies in front of it. */
    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
