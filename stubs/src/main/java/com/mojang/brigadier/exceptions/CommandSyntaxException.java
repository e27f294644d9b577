// Stand-in for Mojang brigadier's CommandSyntaxException: a parse or command error with the input and the position where it arose.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** An error at the reader's cursor. */
    public static CommandSyntaxException create(StringReader reader, String message) {
        return new CommandSyntaxException(() -> message, reader.getString(), reader.getCursor());
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }

    /** The message, followed by up to ten characters of input before the error position. */
    @Override
    public String getMessage() {
        String text = message.getString();
        if (input == null || cursor < 0)
            return text;
        int at = Math.min(input.length(), cursor);
        return text + " at position " + cursor + ": " + (at > 10 ? "..." : "") + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
    }
}
