// Stand-in for Minecraft 1.21.1's Component: only the members this mod calls.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import net.minecraft.util.FormattedCharSequence;

public interface Component extends Message {
    /** The literal text, or the translation key followed by its arguments. */
    @Override
    String getString();

    /** A new component of the same text, to which more can be appended. */
    default MutableComponent copy() {
        return literal(getString());
    }

    /** The text laid out for drawing. */
    default FormattedCharSequence getVisualOrderText() {
        String text = getString();
        return () -> text;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
