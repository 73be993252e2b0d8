// Stand-in for Minecraft's MutableText (intermediary class_5250): literal or translatable content, a style and appended texts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    final String text;
    final String translate;
    final String fallback;
    private class_2583 style = class_2583.EMPTY;
    private final List<class_2561> siblings = new ArrayList<>();

    /** Literal text when translate is null, else a translation key with an optional fallback. */
    class_5250(String text, String translate, String fallback) {
        this.text = text;
        this.translate = translate;
        this.fallback = fallback;
    }

    /** Without a language, a translatable text shows its fallback, or else its key. */
    @Override
    public String getContentString() {
        return translate == null ? text : fallback != null ? fallback : translate;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> getSiblings() {
        return siblings;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** append */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** formatted(Formatting) */
    public class_5250 method_27692(class_124 formatting) {
        return method_10862(style.withFormatting(formatting));
    }

    /** styled */
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return method_10862(styleUpdater.apply(style));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(t.text, text) && Objects.equals(t.translate, translate)
                && Objects.equals(t.fallback, fallback) && t.style.equals(style) && t.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, translate, fallback, style, siblings);
    }
}
