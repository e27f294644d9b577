// Stand-in for Mojang brigadier's StringReader: a cursor over the command line, with the reads the argument types need.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public StringReader(StringReader other) {
        this.string = other.string;
        this.cursor = other.cursor;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private static boolean isAllowedNumber(char c) {
        return c >= '0' && c <= '9' || c == '.' || c == '-';
    }

    /** Reads up to the next character that cannot be part of a word. */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek()))
            skip();
        return string.substring(start, cursor);
    }

    /** Reads a word, or a text in double or single quotes with backslash escapes. */
    public String readString() throws CommandSyntaxException {
        if (!canRead())
            return "";
        char quote = peek();
        if (quote != '"' && quote != '\'')
            return readUnquotedString();
        int start = cursor;
        skip();
        StringBuilder result = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = read();
            if (escaped) {
                if (c != quote && c != '\\') {
                    setCursor(cursor - 1);
                    throw CommandSyntaxException.create(this, "Invalid escape sequence '" + c + "' in quoted string");
                }
                result.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        // The error points at the opening quote here; brigadier's reader leaves the cursor at the
        // end of the line.
        setCursor(start);
        throw CommandSyntaxException.create(this, "Unclosed quoted string");
    }

    private String readNumber(String kind) throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && isAllowedNumber(peek()))
            skip();
        String number = string.substring(start, cursor);
        if (number.isEmpty())
            throw CommandSyntaxException.create(this, "Expected " + kind);
        return number;
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String number = readNumber("integer");
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            setCursor(start);
            throw CommandSyntaxException.create(this, "Invalid integer '" + number + "'");
        }
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String number = readNumber("double");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            setCursor(start);
            throw CommandSyntaxException.create(this, "Invalid double '" + number + "'");
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        String value = readString();
        if (value.isEmpty())
            throw CommandSyntaxException.create(this, "Expected bool");
        if (value.equals("true"))
            return true;
        if (value.equals("false"))
            return false;
        setCursor(start);
        throw CommandSyntaxException.create(this, "Invalid bool, expected true or false but found '" + value + "'");
    }
}
