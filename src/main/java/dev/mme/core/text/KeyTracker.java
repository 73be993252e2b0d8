/*
 * Tracks which keys are held as one shared set of name strings, where press adds and unpress
 * removes the string taken from either input type and a null string is skipped. Storing strings
 * rather than the input objects lets both types land in one set, so a repeated press leaves a
 * single entry.
 */
package dev.mme.core.text;

import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public class KeyTracker {
    private static final Set<String> pressedKeys = new HashSet<>();

    public static synchronized void press(class_3675.class_306 key) {
        var translationKey = key.method_1441();
        if (translationKey != null) {
            pressedKeys.add(translationKey);
        }
    }

    public static synchronized void press(class_304 bind) {
        var translationKey = bind.method_1428();
        if (translationKey != null) {
            pressedKeys.add(translationKey);
        }
    }

    public static synchronized void unpress(class_3675.class_306 key) {
        var translationKey = key.method_1441();
        if (translationKey != null) {
            pressedKeys.remove(translationKey);
        }
    }

    public static synchronized void unpress(class_304 bind) {
        var translationKey = bind.method_1428();
        if (translationKey != null) {
            pressedKeys.remove(translationKey);
        }
    }

    public static synchronized Set<String> getPressedKeys() {
        // Copying under the class lock lets callers iterate the result while other threads keep
        // pressing and unpressing.
        return ImmutableSet.copyOf(pressedKeys);
    }
}
