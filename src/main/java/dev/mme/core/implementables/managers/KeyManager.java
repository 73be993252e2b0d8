/*
 * Singleton that offers a key event to each active KeyListener in priority order and returns true
 * if any of them asked to cancel.
 */
package dev.mme.core.implementables.managers;

import dev.mme.core.implementables.ImplementableManager;
import dev.mme.core.implementables.listeners.KeyListener;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_3675;

public class KeyManager extends ImplementableManager<KeyListener> {
    public static final KeyManager INSTANCE = new KeyManager();

    private KeyManager() {
        super(KeyListener.class);
    }

    public boolean onKey(class_3675.class_306 key, int action) {
        AtomicBoolean cancel = new AtomicBoolean(false);
        // The non-short-circuit OR still calls every listener after one has cancelled.
        onEventPrivate(listener -> cancel.set(cancel.get() | listener.onKey(key, action)));
        return cancel.get();
    }
}
