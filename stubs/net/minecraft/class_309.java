// Stand-in for Minecraft's Keyboard (intermediary class_309): key events from the window press and release the key bindings.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) {
        this.client = client;
    }

    /** onKey: the bindings bound to this key are pressed (press, repeat) or released. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        String boundKey = class_3675.method_15985(key, 0).method_1441();
        for (class_304 binding : client.field_1690.field_1839) {
            if (binding.method_1428().equals(boundKey)) binding.setPressed(action != GLFW.GLFW_RELEASE);
        }
    }

    /** Host side: the player presses a key (GLFW key code). */
    public void press(int key) {
        method_1466(0L, key, 0, GLFW.GLFW_PRESS, 0);
    }

    /** Host side: the player releases a key. */
    public void release(int key) {
        method_1466(0L, key, 0, GLFW.GLFW_RELEASE, 0);
    }
}
