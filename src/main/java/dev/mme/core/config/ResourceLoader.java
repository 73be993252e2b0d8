/*
 * Loads a JSON map resource through the client's resource manager, passes it to a consumer, then
 * runs the callbacks. The same load and apply steps run once after the manager first exists, and
 * again on each resource reload through a registered listener. A missing or unreadable resource
 * yields null, which apply skips, so neither the consumer nor the callbacks run in that case.
 */
package dev.mme.core.config;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.mme.MME;
import dev.mme.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3695;

public abstract class ResourceLoader {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static <K, V> void loadMapResourceAsync(
            class_2960 loc,
            Consumer<Map<K, V>> resultConsumer,
            TypeToken<Map<K, V>> type,
            Runnable... callbacks
    ) {
        // Shared by the initial load and the reload listener.
        Function<class_3300, Map<K, V>> load = manager -> {
            Optional<class_3298> resource = manager.method_14486(loc);
            if (resource.isEmpty()) {
                return null;
            }
            try (
                    InputStream stream = resource.get().method_14482();
                    InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)
            ) {
                return GSON.fromJson(reader, type.getType());
            } catch (IOException e) {
                MME.LOGGER.error("Caught IOException whilst trying to load resource {}", loc.toString(), e);
                return null;
            }
        };

        // The consumer runs before the callbacks, so the callbacks see the new data; Features
        // relies on this when it merges after putAll.
        Consumer<Map<K, V>> apply = data -> {
            if (data == null) {
                return;
            }
            resultConsumer.accept(data);
            for (Runnable callback : callbacks) {
                callback.run();
            }
        };
        // wait until the client's resource manager exists, then do the initial load
        class_3300[] manager = new class_3300[1];
        // The wait condition stores the manager each time it checks; the one-slot array lets the
        // lambda assign it.
        Utils.scheduleTask(() -> (manager[0] = class_310.method_1551().method_1478()) == null, () -> {
            apply.accept(load.apply(manager[0]));
        });

        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleResourceReloadListener<Map<K, V>>() {
            // The listener id is built from loc by a function that prefixes its path with "rss/".
            private final class_2960 ID = loc.method_45134(path -> "rss/"+path);
            @Override
            public class_2960 getFabricId() {
                return ID;
            }

            @Override
            public CompletableFuture<Map<K, V>> load(class_3300 manager, class_3695 profiler, Executor executor) {
                // Parsing runs on the executor that the reload passes in.
                return CompletableFuture.supplyAsync(() -> load.apply(manager), executor);
            }

            @Override
            public CompletableFuture<Void> apply(Map<K, V> data, class_3300 manager, class_3695 profiler, Executor executor) {
                // runAsync without an executor runs apply on the common ForkJoinPool, not on the
                // executor passed in.
                return CompletableFuture.runAsync(() -> apply.accept(data));
            }
        });
    }
}
