/*
 * Singleton that offers a sound to each active SoundListener in priority order and returns true if
 * any of them asked to cancel it.
 */
package dev.mme.core.implementables.managers;

import dev.mme.core.implementables.ImplementableManager;
import dev.mme.core.implementables.listeners.SoundListener;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1113;

public class SoundManager extends ImplementableManager<SoundListener> {
    public static SoundManager INSTANCE = new SoundManager();

    private SoundManager() {
        super(SoundListener.class);
    }

    public boolean onPlay(class_1113 instance) {
        AtomicBoolean cancel = new AtomicBoolean(false);
        // Because | does not short-circuit, every listener is still called after one returns true.
        onEventPrivate(listener -> cancel.set(cancel.get() | listener.onPlay(instance)));
        return cancel.get();
    }
}
