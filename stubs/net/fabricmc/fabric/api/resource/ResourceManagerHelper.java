// Stand-in for Fabric API's ResourceManagerHelper: keeps the reload listeners of a resource type and runs them.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3264;
import net.minecraft.class_3300;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new ConcurrentHashMap<>();
    private final List<SimpleResourceReloadListener<?>> listeners = new CopyOnWriteArrayList<>();

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(SimpleResourceReloadListener<?> listener) {
        listeners.add(listener);
    }

    /** Host side: a resource reload; each listener loads its data from the manager, then applies it. */
    public void reload(class_3300 manager) {
        Executor direct = Runnable::run;
        for (SimpleResourceReloadListener<?> listener : listeners) {
            reload(listener, manager, direct);
        }
    }

    private static <T> void reload(SimpleResourceReloadListener<T> listener, class_3300 manager, Executor executor) {
        listener.load(manager, null, executor).thenCompose(data -> listener.apply(data, manager, null, executor)).join();
    }
}
