// Stand-in for Minecraft's Style (intermediary class_2583): immutable colour, modifiers and events of a text; null = inherited.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
    public static final class_2583 EMPTY = new class_2583(null, null, null, null, null, null, null, null, null);

    final class_5251 color;
    final Boolean bold;
    final Boolean italic;
    final Boolean underlined;
    final Boolean strikethrough;
    final Boolean obfuscated;
    final class_2558 clickEvent;
    final class_2568 hoverEvent;
    final class_2960 font;

    private class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                       Boolean obfuscated, class_2558 clickEvent, class_2568 hoverEvent, class_2960 font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
        this.font = font;
    }

    /** getColor */
    public class_5251 method_10973() {
        return color;
    }

    /** getClickEvent */
    public class_2558 method_10970() {
        return clickEvent;
    }

    public class_2568 getHoverEvent() {
        return hoverEvent;
    }

    public boolean isObfuscated() {
        return obfuscated == Boolean.TRUE;
    }

    /** withColor(TextColor) */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }

    /** withColor(Formatting): a modifier formatting clears the colour. */
    public class_2583 method_10977(class_124 formatting) {
        return method_27703(formatting == null ? null : class_5251.fromFormatting(formatting));
    }

    /** withColor(int rgb) */
    public class_2583 method_36139(int rgb) {
        return method_27703(class_5251.method_27717(rgb));
    }

    /** withBold */
    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }

    /** withItalic */
    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }

    /** withUnderline */
    public class_2583 method_30938(Boolean underlined) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }

    /** withStrikethrough */
    public class_2583 method_36140(Boolean strikethrough) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }

    /** withObfuscated */
    public class_2583 method_36141(Boolean obfuscated) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }

    /** withClickEvent */
    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }

    /** withHoverEvent */
    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }

    /** The style with the formatting applied: a colour, one modifier turned on, or reset to the empty style. */
    public class_2583 withFormatting(class_124 formatting) {
        return switch (formatting) {
            case OBFUSCATED -> method_36141(true);
            case BOLD -> method_10982(true);
            case STRIKETHROUGH -> method_36140(true);
            case UNDERLINE -> method_30938(true);
            case ITALIC -> method_10978(true);
            case RESET -> EMPTY;
            default -> method_10977(formatting);
        };
    }

    /** This style with every unset (null) part taken from the parent. */
    public class_2583 withParent(class_2583 parent) {
        // Always builds a new style; Minecraft's withParent returns the parent when this style is
        // EMPTY and this style when the parent is EMPTY, though the result compares equal either
        // way.
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated,
                clickEvent != null ? clickEvent : parent.clickEvent, hoverEvent != null ? hoverEvent : parent.hoverEvent,
                font != null ? font : parent.font);
    }

    @Override
    public boolean equals(Object o) {
        // Only nine parts are compared: Minecraft's Style also keeps an insertion string, which
        // this stub has no field for, so no style here carries one.
        return o instanceof class_2583 s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold)
                && Objects.equals(s.italic, italic) && Objects.equals(s.underlined, underlined)
                && Objects.equals(s.strikethrough, strikethrough) && Objects.equals(s.obfuscated, obfuscated)
                && Objects.equals(s.clickEvent, clickEvent) && Objects.equals(s.hoverEvent, hoverEvent)
                && Objects.equals(s.font, font);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, font);
    }
}
