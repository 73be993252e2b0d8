/*
 * Runs per-tick client work: each tick advances the shared TickSync, then runs registered tick
 * functions and drops any that report completion, then notifies every TickableFeature through the
 * inherited manager.
 */
package dev.mme.core.tick;

import dev.mme.core.implementables.ImplementableManager;
import dev.mme.core.implementables.listeners.TickableFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.class_310;

public class TickHandler extends ImplementableManager<TickableFeature> {

    /**
     * Private singleton exists so the static onTick can reach the inherited onEventPrivate.
     */
    private static final TickHandler INSTANCE = new TickHandler();
    public static final TickSync tickSynchronizer = new TickSync();
    private static final List<BooleanSupplier> tickFunctions = new ArrayList<>();
    private static final Map<String, BooleanSupplier> mappedTickFunctions = new HashMap<>();

    private TickHandler() {
        super(TickableFeature.class);
    }

    public static void onTick(class_310 mc) {
        tickSynchronizer.tick();
        // Tick functions returning true are done and get removed
        tickFunctions.removeIf(BooleanSupplier::getAsBoolean);
        // Removing through the values view deletes the whole map entry, freeing its key.
        mappedTickFunctions.values().removeIf(BooleanSupplier::getAsBoolean);
        INSTANCE.onEventPrivate(TickableFeature::onTick);
    }

    public static void register(BooleanSupplier tickFunction) {
        tickFunctions.add(tickFunction);
    }

    public static void unregister(BooleanSupplier tickFunction) {
        // Only the first equal entry goes, and lambdas compare by identity, so the same reference
        // must be passed.
        tickFunctions.remove(tickFunction);
    }

    public static void registerMapped(String key, Runnable task) {
        // Returning false keeps the task running every tick until unregistered by key.
        registerMapped(key, () -> {
            task.run();
            return false;
        });
    }

    public static void registerMapped(String key, BooleanSupplier task) {
        // A second registration under the same key replaces the earlier task.
        mappedTickFunctions.put(key, task);
    }

    public static void unregister(String key) {
        mappedTickFunctions.remove(key);
    }
}
