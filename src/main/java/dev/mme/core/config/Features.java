/*
 * Holds feature on/off toggles by merging the user's featuretoggles.json with a bundled defaults
 * resource that loads asynchronously. Construction reads the user file. The default-save path and
 * the pruning step are both deferred through Utils.scheduleTask until loadedResources turns true.
 * The resource callback then adds each default key missing from the user map and saves, so new
 * features appear with their default value. isActive reads the user value first, then the default.
 */
package dev.mme.core.config;

import com.google.common.collect.Sets;
import com.google.common.reflect.TypeToken;
import com.google.gson.JsonParseException;

import dev.mme.utils.Utils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_2960;

public class Features extends Config<Map<String, Boolean>> {
    // Declared first, so the lookups made while INSTANCE loads find the defaults map.
    private static final Map<String, Boolean> defaultToggles = new TreeMap<>();
    private static final Features INSTANCE = new Features();
    private static final class_2960 DEFAULT_TOGGLES_FILE = new class_2960("mmev2", "featuretoggles_default.json");

    private static boolean loadedResources = false;
    static {
        ResourceLoader.loadMapResourceAsync(DEFAULT_TOGGLES_FILE, defaultToggles::putAll, new TypeToken<Map<String, Boolean>>(){}, () -> {
            // Example: defaults {a=true, b=false} and user {a=false} give b=false added and
            // a=false kept; the file is saved only when something was added.
            if(!INSTANCE.config.keySet().containsAll(defaultToggles.keySet())) { //new features have been added
                Sets.difference(defaultToggles.keySet(), INSTANCE.config.keySet()).forEach(k -> INSTANCE.config.putIfAbsent(k, defaultToggles.get(k)));
                try { save(); } catch (IOException ignored) { }
            }
            // Set after the merge, which releases the tasks queued by saveDefaultConfig and
            // loadJson.
            loadedResources = true;
        });
    }

    private Features() {
        super("featuretoggles.json", new TreeMap<>());
    }

    public static void save() throws IOException {
        INSTANCE.saveJson();
    }

    @Override
    protected void saveDefaultConfig() {
        Utils.scheduleTask(
                () -> {
                    return !loadedResources;
                },
                () -> {
                    // With no user file, the whole map becomes a sorted copy of the defaults.
                    config = new TreeMap<>(Map.copyOf(defaultToggles)); //keys sorted
                    try {
                        super.saveDefaultConfig();
                    } catch (IOException e) {
                        // The task body cannot throw checked exceptions, so a save failure is
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
        );
    }

    @Override
    protected void loadJson() throws IOException, JsonParseException {
        super.loadJson();
        Utils.scheduleTask(
                () -> {
                    return !loadedResources;
                },
                () -> {
                    // Keys that are absent from the defaults are dropped from the user map.
                    config.entrySet().removeIf(e -> !defaultToggles.containsKey(e.getKey()));
                }
        );
    }
    public static boolean isActive(String feat) {
        // Lookup order is the user value, then the bundled default, then false; while INSTANCE is
        // still loading, only the defaults.
        return (INSTANCE == null ? defaultToggles : INSTANCE.config).getOrDefault(feat, defaultToggles.getOrDefault(feat, false));
    }
    public static <T extends ToggleableFeature> boolean isActive(T feat) {
        return isActive(feat.getFeatureId());
    }
    public static <T extends ToggleableFeature> boolean isActiveDefault(T feat) {
        return defaultToggles.getOrDefault(feat.getFeatureId(), false);
    }
    /**
     * Changes only the in-memory map; call save to write it to disk.
     */
    public static <T extends ToggleableFeature> void setActive(T feat, boolean active) {
        INSTANCE.config.put(feat.getFeatureId(), active);
    }

}
