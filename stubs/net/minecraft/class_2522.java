// Stand-in for Minecraft's StringNbtReader (intermediary class_2522): reads the SNBT that the NBT classes' toString() writes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_2522 {
    private static final Pattern NUMBER = Pattern.compile("([-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?)([bslfd]?)", Pattern.CASE_INSENSITIVE);
    private final String input;
    private int pos;

    private class_2522(String input) {
        this.input = input;
    }

    /** parse: the compound written in SNBT; malformed text throws. */
    public static class_2487 method_10718(String snbt) throws CommandSyntaxException {
        class_2522 reader = new class_2522(snbt);
        class_2487 compound = reader.readCompound();
        if (reader.skipSpace() < snbt.length()) throw reader.error("Unexpected trailing data");
        return compound;
    }

    private class_2520 readValue() throws CommandSyntaxException {
        char c = peek();
        if (c == '{') return readCompound();
        // Lists here hold only plain elements, so the typed arrays that Minecraft's SNBT reader
        // accepts, such as [I;1,2], fail to parse.
        if (c == '[') return readList();
        if (c == '"' || c == '\'') return class_2519.method_23256(readQuoted());
        String token = readUnquoted();
        if (token.isEmpty()) throw error("Expected value");
        if (token.equals("true") || token.equals("false")) return new class_2520.NbtNumber((byte) (token.equals("true") ? 1 : 0), (byte) 1);
        Matcher m = NUMBER.matcher(token);
        if (m.matches()) {
            String n = m.group(1);
            try {
                switch (m.group(2).toLowerCase()) {
                    case "b": return new class_2520.NbtNumber(Byte.parseByte(n), (byte) 1);
                    case "s": return new class_2520.NbtNumber(Short.parseShort(n), (byte) 2);
                    case "l": return new class_2520.NbtNumber(Long.parseLong(n), (byte) 4);
                    case "f": return new class_2520.NbtNumber(Float.parseFloat(n), (byte) 5);
                    case "d": return new class_2520.NbtNumber(Double.parseDouble(n), (byte) 6);
                    // Any run of digits counts as an int here, leading zeros included, while
                    // Minecraft's reader takes "007" as a string; "1e5" with no dot is a double
                    // here, but a string there, where an unsuffixed double needs a dot.
                    default: return n.matches("[-+]?[0-9]+")
                            ? new class_2520.NbtNumber(Integer.parseInt(n), (byte) 3)
                            : new class_2520.NbtNumber(Double.parseDouble(n), (byte) 6);
                }
            } catch (NumberFormatException e) {
                // out of range or not whole: an unquoted string, as in real SNBT
            }
        }
        return class_2519.method_23256(token);
    }

    private class_2487 readCompound() throws CommandSyntaxException {
        expect('{');
        class_2487 compound = new class_2487();
        if (peek() == '}') {
            pos++;
            return compound;
        }
        do {
            char c = peek();
            String key = c == '"' || c == '\'' ? readQuoted() : readUnquoted();
            if (key.isEmpty()) throw error("Expected key");
            expect(':');
            compound.put(key, readValue());
        } while (next(','));
        expect('}');
        return compound;
    }

    private class_2499 readList() throws CommandSyntaxException {
        expect('[');
        class_2499 list = new class_2499();
        if (peek() == ']') {
            pos++;
            return list;
        }
        do {
            int start = pos;
            if (!list.method_10531(list.size(), readValue())) {
                pos = start;
                throw error("Can't mix element types in a list");
            }
        } while (next(','));
        expect(']');
        return list;
    }

    private String readQuoted() throws CommandSyntaxException {
        char quote = input.charAt(pos++);
        StringBuilder builder = new StringBuilder();
        while (pos < input.length()) {
            char c = input.charAt(pos++);
            if (c == quote) return builder.toString();
            if (c == '\\') {
                if (pos >= input.length() || (input.charAt(pos) != '\\' && input.charAt(pos) != quote)) throw error("Invalid escape");
                c = input.charAt(pos++);
            }
            builder.append(c);
        }
        throw error("Unclosed quoted string");
    }

    private String readUnquoted() {
        int start = skipSpace();
        while (pos < input.length() && ((input.charAt(pos) < 128 && Character.isLetterOrDigit(input.charAt(pos))) || "_-.+".indexOf(input.charAt(pos)) >= 0)) pos++;
        return input.substring(start, pos);
    }

    private int skipSpace() {
        while (pos < input.length() && Character.isWhitespace(input.charAt(pos))) pos++;
        return pos;
    }

    private char peek() {
        return skipSpace() < input.length() ? input.charAt(pos) : '\0';
    }

    private boolean next(char c) {
        if (peek() != c) return false;
        pos++;
        return true;
    }

    private void expect(char c) throws CommandSyntaxException {
        if (!next(c)) throw error("Expected '" + c + "'");
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + pos + ": " + input.substring(0, Math.min(pos, input.length())) + "<--[HERE]");
    }
}
