// Stand-in for Mojang brigadier's ArgumentType: only the members this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;

    /** Checks a parsed number against its bounds, with the reader at the number's start. */
    static <N extends Comparable<N>> N checkRange(StringReader reader, int start, String kind, N value, N min, N max) throws CommandSyntaxException {
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            reader.setCursor(start);
            String bound = value.compareTo(min) < 0 ? "less than " + min : "more than " + max;
            throw CommandSyntaxException.create(reader, kind + " must not be " + bound + ", found " + value);
        }
        return value;
    }
}
