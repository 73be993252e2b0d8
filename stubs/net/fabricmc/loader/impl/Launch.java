// Stand-in for Fabric Loader's launcher: starts the stand-in client, runs the mods' entrypoints, then a main class.
package net.fabricmc.loader.impl;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

public final class Launch {
    private static Object client;

    public static void main(String[] args) throws Throwable {
        start();
        String main = args.length > 0 ? args[0] : "net.minecraft.client.main.Example";
        String[] rest = args.length > 0 ? Arrays.copyOfRange(args, 1, args.length) : args;
        try {
            Class.forName(main, true, ClassLoader.getSystemClassLoader()).getMethod("main", String[].class).invoke(null, (Object) rest);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Starts the game once: creates the client, runs the `client` entrypoints and the first resource reload. */
    public static synchronized Object start() {
        if (client != null) return client;
        try {
            // the client class is child-first, so it is reached through the system class loader only
            Object mc = Class.forName("net.minecraft.class_310", true, ClassLoader.getSystemClassLoader()).getMethod("create").invoke(null);
            for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
                entrypoint.onInitializeClient();
            }
            Object reload = mc.getClass().getMethod("method_1521").invoke(mc);
            if (reload instanceof CompletableFuture<?> future) future.join();
            client = mc;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return client;
    }
}
