// Stand-in for Minecraft's TextRenderer (intermediary class_327): text widths (6 per character) and drawn text.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }

    public int method_30883(class_4587 matrices, class_2561 text, float x, float y, int color) {
        return method_27517(matrices, text.method_30937(), x, y, color);
    }

    /** draw(MatrixStack, OrderedText, ...): records the characters at x, y in the colour of the first coloured one (else color). */
    public int method_27517(class_4587 matrices, class_5481 text, float x, float y, int color) {
        StringBuilder chars = new StringBuilder();
        Integer[] first = {null};
        text.accept((index, style, codePoint) -> {
            if (first[0] == null && style.method_10973() != null) first[0] = style.method_10973().method_27716();
            chars.appendCodePoint(codePoint);
            return true;
        });
        int shown = first[0] == null ? color : first[0];
        class_310.method_1551().drawn.add(String.format("%s @%d,%d #%06X", chars, (int) x, (int) y, shown & 0xFFFFFF));
        return (int) x + method_1727(chars.toString());
    }
}
