// Stand-in for Minecraft's KeyBinding (intermediary class_304): an action bound to a key, with its pressed state.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_306 boundKey;
    private boolean pressed;

    /**
     * The category is ignored here, unlike the game's binding.
     */
    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = class_3675.method_15985(code, 0);
    }

    public String method_1431() {
        return translationKey;
    }

    public String method_1428() {
        return boundKey.method_1441();
    }

    /** isPressed */
    public boolean method_1434() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
