/*
 * Passes each played sound to every registered SoundListener and reports whether any listener
 * asked to cancel it.
 */
package dev.mme.core.implementables;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1113;

public class SoundManager {
    private static final Set<SoundListener> listeners = new HashSet<>();

    public static boolean onPlay(class_1113 soundInstance) {
        boolean cancel = false;

        for (SoundListener listener : listeners) {
            // The non-short-circuit OR keeps calling later listeners even after one has cancelled.
            cancel |= listener.onPlay(soundInstance);
        }

        return cancel;
    }

    public static <T extends SoundListener> void register(T soundListener) {
        listeners.add(soundListener);
    }
}
