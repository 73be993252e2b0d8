// Stand-in for Fabric API's SimpleResourceReloadListener: loads data from the resources, then applies it.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface SimpleResourceReloadListener<T> {
    class_2960 getFabricId();

    CompletableFuture<T> load(class_3300 manager, class_3695 profiler, Executor executor);

    CompletableFuture<Void> apply(T data, class_3300 manager, class_3695 profiler, Executor executor);
}
