// Stand-in for Minecraft's TextColor (intermediary class_5251): an RGB colour, named when it is a Formatting colour.
package net.minecraft;

import java.util.Objects;

public final class class_5251 {
    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb;
        this.name = name;
    }

    /** fromRgb */
    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb & 0xFFFFFF, null);
    }

    /** The colour of a Formatting, or null for the modifiers. */
    public static class_5251 fromFormatting(class_124 formatting) {
        return formatting.getColorValue() == null ? null : new class_5251(formatting.getColorValue(), formatting.getName());
    }

    /** parse: the colour of a JSON colour value, "#RRGGBB" or a Formatting colour name; null when neither. */
    public static class_5251 method_27719(String value) {
        if (value.startsWith("#") && value.length() == 7) {
            try {
                return method_27717(Integer.parseInt(value.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        class_124 formatting = class_124.byName(value);
        return formatting == null ? null : fromFormatting(formatting);
    }

    /** getRgb */
    public int method_27716() {
        return rgb;
    }

    /** getName: null for a plain RGB colour. */
    public String method_27721() {
        return name;
    }

    /** The JSON colour value: the name, or "#RRGGBB". */
    public String asString() {
        return name != null ? name : String.format("#%06X", rgb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 c && c.rgb == rgb && Objects.equals(c.name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rgb, name);
    }

    @Override
    public String toString() {
        return asString();
    }
}
