// Stand-in for Minecraft's TextRenderer (intermediary class_327): text widths (6 per character) and drawn text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public int method_1727(String text) {
        // Every code point counts 6 here; Minecraft measures each glyph's own width.
        return text.codePointCount(0, text.length()) * 6;
    }

    public int method_30883(class_4587 matrices, class_2561 text, float x, float y, int color) {
        return method_27517(matrices, text.method_30937(), x, y, color);
    }

    /**
     * draw(MatrixStack, OrderedText, ...), which all text drawing goes through: records the characters at x, y in the
     * colour of the first coloured one (else color), then, for a text of several looks, its runs of equal colour and
     * obfuscation.
     */
    public int method_27517(class_4587 matrices, class_5481 text, float x, float y, int color) {
        StringBuilder chars = new StringBuilder();
        Integer[] first = {null};
        List<String[]> runs = new ArrayList<>(); // {characters, look}
        text.accept((index, style, codePoint) -> {
            if (first[0] == null && style.method_10973() != null) first[0] = style.method_10973().method_27716();
            int rgb = style.method_10973() == null ? color : style.method_10973().method_27716();
            String look = String.format(" #%06X%s", rgb & 0xFFFFFF, style.isObfuscated() ? " obfuscated" : "");
            if (runs.isEmpty() || !runs.get(runs.size() - 1)[1].equals(look)) runs.add(new String[]{"", look});
            runs.get(runs.size() - 1)[0] += Character.toString(codePoint);
            chars.appendCodePoint(codePoint);
            return true;
        });
        int shown = first[0] == null ? color : first[0];
        List<String> drawn = class_310.method_1551().drawn;
        drawn.add(String.format("%s @%d,%d #%06X", chars, (int) x, (int) y, shown & 0xFFFFFF));
        if (runs.size() > 1 || runs.stream().anyMatch(run -> run[1].endsWith("obfuscated"))) {
            drawn.add(String.format("runs @%d,%d:", (int) x, (int) y)
                    + runs.stream().map(run -> " \"" + run[0] + "\"" + run[1]).collect(Collectors.joining(",")));
        }
        return (int) x + method_1727(chars.toString());
    }
}
