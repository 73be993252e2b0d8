package dev.mme.core.implementables;

import dev.mme.core.config.ToggleableFeature;
import dev.mme.utils.Reflections;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Dispatches one event type to every implementer of T, highest priority first.
 */
public abstract class ImplementableManager<T> {
    protected final Class<T> type;

    protected final Set<Class<? extends T>> subclasses;

    protected ImplementableManager(Class<T> type) {
        this.type = type;
        // Implementers are found once here, so a class added later is never dispatched to.
        subclasses = Reflections.DEFAULT.getSubTypesOf(type);
    }

    protected void onEventPrivate(final Consumer<T> consumer) {
        // Instances are fetched again on every event, before sorting and filtering.
        List<T> instances = Reflections.getInstances(subclasses);
        // Priority counts only when its listener class equals this manager's type. Anything else
        // scores 0. Reversed, so 10 runs before 0 and 0 runs before -5. List.sort is stable, so
        // ties keep the order getInstances returned.
        instances.sort(
            Comparator.comparingInt(v -> {
                // ListenerPriority is inherited, so a superclass's declaration also counts here; a
                // single one is not wrapped in ListenerPriorities, so both forms are read.
                for (ListenerPriority listenerPriority : v.getClass().getAnnotationsByType(ListenerPriority.class)) {
                    if (listenerPriority.listener().equals(type)) {
                        return listenerPriority.priority();
                    }
                }
                return 0;
            }).reversed()
        );
        // Every active instance is called. No result from one stops the rest here.
        for (T instance : instances) {
            // skip toggleable features that are currently disabled
            if (instance instanceof ToggleableFeature feature && !feature.isFeatureActive()) continue;
            consumer.accept(instance);
        }
    }
}
