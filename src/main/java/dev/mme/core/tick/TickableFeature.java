package dev.mme.core.tick;

/**
 * This interface is used to register the implemented class into the {@link TickHandler}.
 */
public interface TickableFeature {
    /**
     * Defines the behavior of the class implemented.
     */
    void onTick();

    /**
     * Registers this class into the {@link TickHandler}.
     * @see dev.mme.core.tick.TickHandler
     */
    default void init_tickable() {
        // The tick handler decides how often onTick runs; this default only registers the
        // instance, so calling it again may register it twice.
        TickHandler.register(() -> { onTick(); return false; });
    }
}
