// Stand-in for Minecraft's NbtString (intermediary class_2519): an NBT string.
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    /** of */
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override
    public String asString() {
        return value;
    }

    @Override
    public byte getType() {
        return 8;
    }

    @Override
    public class_2520 copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return quote(value);
    }

    /** SNBT quoting: double quotes, or single quotes when the text holds a double quote. */
    static String quote(String text) {
        // Picks single quotes whenever any double quote occurs, while Minecraft picks by the first
        // quote character the text holds.
        char quote = text.indexOf('"') >= 0 ? '\'' : '"';
        StringBuilder builder = new StringBuilder().append(quote);
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == quote) builder.append('\\');
            builder.append(c);
        }
        return builder.append(quote).toString();
    }
}
