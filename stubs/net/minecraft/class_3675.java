// Stand-in for Minecraft's InputUtil (intermediary class_3675): keyboard keys and their translation keys.
package net.minecraft;

public class class_3675 {
    /** fromKeyCode: the key for a GLFW key code (the scan code is not used): digits and letters by name, a few named keys, else unknown. */
    public static class_306 method_15985(int code, int scanCode) {
        String name;
        if (code >= '0' && code <= '9' || code >= 'A' && code <= 'Z') {
            name = String.valueOf((char) Character.toLowerCase(code));
        } else {
            // Other keys come out unknown here; Minecraft names every GLFW key.
            name = switch (code) {
                case 32 -> "space";
                case 340 -> "left.shift";
                case 341 -> "left.control";
                case 256 -> "escape";
                default -> "unknown";
            };
        }
        return new class_306("key.keyboard." + name);
    }

    public static final class class_306 {
        private final String translationKey;

        private class_306(String translationKey) {
            this.translationKey = translationKey;
        }

        public String method_1441() {
            return translationKey;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_306 k && k.translationKey.equals(translationKey);
        }

        @Override
        public int hashCode() {
            return translationKey.hashCode();
        }
    }
}
