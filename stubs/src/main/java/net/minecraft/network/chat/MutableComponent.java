// Stand-in for Minecraft 1.21.1's MutableComponent: a literal text or a translation key with arguments.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    /** args is null for a literal text, where text is the text itself; otherwise text is the key. */
    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** The literal text, or the translation key. */
    String text() {
        return text;
    }

    /** The translation arguments; null for a literal text. */
    Object[] args() {
        return args;
    }

    /** Styles the text; the stand-in shows no styles, so the text stays as it is. */
    public MutableComponent withStyle(ChatFormatting... formats) {
        return this;
    }

    public MutableComponent setStyle(Style style) {
        return this;
    }

    public MutableComponent withStyle(Style style) {
        return this;
    }

    /** Adds the text after this one. */
    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component component) {
        siblings.add(component);
        return this;
    }

    /** The text, followed by the texts appended to it. */
    @Override
    public String getString() {
        StringBuilder appended = new StringBuilder();
        for (Component sibling : siblings)
            appended.append(sibling.getString());
        if (args == null || args.length == 0)
            return text + appended;
        List<String> parts = new ArrayList<>();
        for (Object arg : args)
            parts.add(arg instanceof Component component ? component.getString() : String.valueOf(arg));
        return text + ": " + String.join(", ", parts) + appended;
    }

    @Override
    public String toString() {
        return getString();
    }
}
