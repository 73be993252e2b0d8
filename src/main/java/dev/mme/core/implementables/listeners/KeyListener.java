/*
 * Callback for a key and action; returning true asks for cancellation.
 */
package dev.mme.core.implementables.listeners;

import net.minecraft.class_3675;

public interface KeyListener {
    boolean onKey(class_3675.class_306 key, int action);
}
