// Stand-in for Fabric Loader's FabricLoader: the mods found in fabric.mod.json files, their entrypoints and folders.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Set<String> modIds = new HashSet<>();
    private final List<String> mixinConfigs = new ArrayList<>();
    private final Map<String, List<String>> entrypointClasses = new HashMap<>();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();
    private final Map<String, String> entrypointMods = new HashMap<>();

    // every fabric.mod.json at a class path root, plus the mod files named in -Dfabric.mods (comma-separated
    // resource paths: the stand-in mods that are "installed", e.g. advancedchathud/fabric.mod.json)
    private FabricLoader() {
        try {
            for (String name : ("fabric.mod.json," + System.getProperty("fabric.mods", "")).split(",")) {
                if (name.isBlank()) continue;
                Enumeration<URL> files = FabricLoader.class.getClassLoader().getResources(name.trim());
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        read(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void read(JsonObject mod) {
        modIds.add(mod.get("id").getAsString());
        if (mod.has("mixins")) {
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                mixinConfigs.add(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
            }
        }
        if (mod.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> key : mod.getAsJsonObject("entrypoints").entrySet()) {
                for (JsonElement value : key.getValue().getAsJsonArray()) {
                    String name = value.isJsonObject() ? value.getAsJsonObject().get("value").getAsString() : value.getAsString();
                    entrypointClasses.computeIfAbsent(key.getKey(), k -> new ArrayList<>()).add(name);
                    entrypointMods.put(name, mod.get("id").getAsString());
                }
            }
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    public boolean isModLoaded(String id) {
        return modIds.contains(id);
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "run"));
    }

    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The entrypoint instances under the key, created once each through the system class loader. */
    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<Object> list = entrypoints.get(key);
        if (list == null) {
            list = new ArrayList<>();
            for (String name : entrypointClasses.getOrDefault(key, List.of())) {
                try {
                    list.add(Class.forName(name, true, ClassLoader.getSystemClassLoader()).getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create entrypoint " + name, e);
                }
            }
            entrypoints.put(key, list);
        }
        List<T> result = new ArrayList<>();
        for (Object entrypoint : list) result.add(type.cast(entrypoint));
        return result;
    }

    /** Host side: the id of the mod that names this entrypoint. */
    public String getModId(Object entrypoint) {
        return entrypointMods.get(entrypoint.getClass().getName());
    }

    /** Host side: the mixin configs named by the mods, for the transforming loader. */
    public List<String> mixinConfigs() {
        return mixinConfigs;
    }
}
