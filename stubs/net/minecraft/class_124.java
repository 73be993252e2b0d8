// Stand-in for Minecraft's Formatting (intermediary class_124): the § codes, colours and modifiers of chat text.
package net.minecraft;

public enum class_124 {
    BLACK("black", '0', 0x000000),
    DARK_BLUE("dark_blue", '1', 0x0000AA),
    DARK_GREEN("dark_green", '2', 0x00AA00),
    DARK_AQUA("dark_aqua", '3', 0x00AAAA),
    /** DARK_RED */
    field_1079("dark_red", '4', 0xAA0000),
    DARK_PURPLE("dark_purple", '5', 0xAA00AA),
    /** GOLD */
    field_1065("gold", '6', 0xFFAA00),
    /** GRAY */
    field_1080("gray", '7', 0xAAAAAA),
    /** DARK_GRAY */
    field_1063("dark_gray", '8', 0x555555),
    BLUE("blue", '9', 0x5555FF),
    /** GREEN */
    field_1060("green", 'a', 0x55FF55),
    AQUA("aqua", 'b', 0x55FFFF),
    RED("red", 'c', 0xFF5555),
    LIGHT_PURPLE("light_purple", 'd', 0xFF55FF),
    /** YELLOW */
    field_1054("yellow", 'e', 0xFFFF55),
    /** WHITE */
    field_1068("white", 'f', 0xFFFFFF),
    OBFUSCATED("obfuscated", 'k', null),
    BOLD("bold", 'l', null),
    STRIKETHROUGH("strikethrough", 'm', null),
    UNDERLINE("underline", 'n', null),
    ITALIC("italic", 'o', null),
    RESET("reset", 'r', null);

    private final String name;
    private final char code;
    private final Integer colorValue;

    class_124(String name, char code, Integer colorValue) {
        this.name = name;
        this.code = code;
        this.colorValue = colorValue;
    }

    public String getName() {
        return name;
    }

    /** The RGB colour, or null for the modifiers and reset. */
    public Integer getColorValue() {
        return colorValue;
    }

    /** The formatting of a § code character, or null. */
    public static class_124 byCode(char code) {
        for (class_124 f : values()) {
            if (f.code == Character.toLowerCase(code)) return f;
        }
        return null;
    }

    /** The formatting of a lower-case name such as "dark_red", or null. */
    public static class_124 byName(String name) {
        for (class_124 f : values()) {
            if (f.name.equals(name)) return f;
        }
        return null;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
