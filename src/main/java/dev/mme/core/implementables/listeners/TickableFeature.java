/*
 * Interface declaring a single no-argument callback, onTick, for its implementers.
 */
package dev.mme.core.implementables.listeners;

public interface TickableFeature {
    void onTick();
}
