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
        // The tick handler decides how often onTick runs; this default registers a call of
        // onTick, so calling it again registers a second one.
        TickHandler.register(() -> { onTick(); return false; });
    }
}
