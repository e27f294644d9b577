// Stand-in for Minecraft 1.21.1's FormattedCharSequence: text laid out for drawing, here its plain string.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    /** The characters in order, as a string. */
    String text();
}
