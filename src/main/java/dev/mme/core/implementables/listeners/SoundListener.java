/*
 * Callback for a sound instance; returning true asks for cancellation.
 */
package dev.mme.core.implementables.listeners;

import net.minecraft.class_1113;

public interface SoundListener {
    boolean onPlay(class_1113 instance);
}
