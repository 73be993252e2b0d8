/*
 * Builds a Cloth Config settings screen by reflection: it finds every Config subclass not marked
 * @InternalConfig, takes their instances sorted by simple class name, and turns each instance's
 * "config" value into a category of entries. Fields of custom classes, maps and collections go
 * through getEntriesForVal, handleRecursiveCalls and handleMapConfig, which nest them as
 * subcategories. Other values go to ClothConfigSetup.buildConfigEntry. Each entry carries a
 * consumer that writes the edited value back into the config object, the map or the instance's
 * config field. Saving calls saveJson on every instance and then resets ClothConfigSetup's change
 * tracking, and method_25419 returns to the parent screen.
 */
package dev.mme.integrations.clothconfig;

import com.google.common.reflect.TypeToken;

import dev.mme.core.config.Config;
import dev.mme.core.config.Features;
import dev.mme.core.config.ToggleableFeature;
import dev.mme.core.config.annotations.InternalConfig;
import dev.mme.utils.Reflections;
import dev.mme.utils.TogglePair;
import dev.mme.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import me.shedaniel.clothconfig2.impl.ConfigEntryBuilderImpl;

import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConfigScreen extends class_437 {

    /**
     * Screen the builder returns to, and the one method_25419 shows again.
     */
    @SuppressWarnings({"deprecation", "depricated"})
    private final class_437 parent;
    /**
     * Prefix for every translation key: the title is "mmev2.config.title", a category is
     * "mmev2.config.<SimpleClassName>", and its options sit under "<category>.option.".
     */
    private static final String configRoot = "mmev2.config";

    @SuppressWarnings({"deprecation", "depricated"})
    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43471(configRoot + ".title"));
        this.parent = parent;
    }

    /**
     * Rebuilds the whole screen on each call, rediscovering config classes and instances, then
     * swaps this screen for the built one.
     */
    protected void method_25426() {
        @NotNull ConfigBuilder config = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTransparentBackground(true)
                .setDoesConfirmSave(true)
                .setTitle(class_2561.method_43471(configRoot + ".title"));

        @NotNull Set<Class<? extends Config<?>>> CONFIG_CLASSES = Reflections.DEFAULT.getSubTypesOf(new TypeToken<Config<?>>(){});
        // Removing annotated classes here keeps internal configs out of both the categories and
        // the save loop below.
        CONFIG_CLASSES.removeIf(c -> c.getAnnotation(InternalConfig.class) != null);
        @NotNull List<Config<?>> instances = Reflections.getInstances(CONFIG_CLASSES);
        // Sorting by simple name fixes the category order, which would otherwise follow the set's
        // iteration order.
        instances.sort(Comparator.comparing(i -> i.getClass().getSimpleName()));

        for (@NotNull Config<?> instance : instances) {
            @NotNull String categoryRoot = configRoot + "." + instance.getClass().getSimpleName();
            @NotNull ConfigCategory category = config.getOrCreateCategory(class_2561.method_48321(categoryRoot, Utils.getSimpleName(categoryRoot)));
            // Instances whose config field is null get no entries and are skipped.
            @Nullable Object cfg = Reflections.getFieldOrNull(instance, "config");
            if (cfg == null)
                continue;
            Object defaultCfg = Reflections.getFieldOrNull(Config.class, instance, "defaultConfig"); // Get default via super class

            if (instance instanceof ToggleableFeature feature) {
                // The Features category shows the same toggle, so only a change is written back.
                boolean shown = Features.isActive(feature);
                category.addEntry(ClothConfigSetup.buildConfigEntry(
                        feature.getFeatureId(), shown, Features.isActiveDefault(feature),
                        boolean.class, "mmev2.config.Features.option.",
                        val -> { if (val != shown) Features.setActive(feature, val); }
                ));
            }


            // For a custom class, each non-internal field is first tried as a map or collection
            // subcategory, whose saver sets that field on cfg. Otherwise it becomes a plain entry,
            // whose saver puts the same cfg object back into the instance.
            if (instance.customClass) {
                for (@NotNull Field field : cfg.getClass().getDeclaredFields()) {
                    if (field.getAnnotation(InternalConfig.class) == null) {
                        @Nullable AbstractConfigListEntry<?> entry = handleRecursiveCalls(Reflections.getFieldOrNull(cfg, field), categoryRoot + "." + field.getName(),
                                v -> Reflections.setFieldForced(cfg, field, v));

                        if (entry == null) {
                            entry = ClothConfigSetup.buildConfigEntry(cfg, defaultCfg, field, categoryRoot + ".option.",
                                    c -> Reflections.setFieldForced(instance, "config", cfg)
                            );
                        }

                        if (entry != null)
                            category.addEntry(entry);
                    }
                }
            } else {
                // Without a custom class the config value itself must be a non-empty map or
                // collection. Any other value yields no entries, and the category is removed
                // below.
                getEntriesForVal(cfg, categoryRoot, v -> Reflections.setFieldForced(instance, "config", v)).forEach(category::addEntry);
            }

            // Drops categories that ended up with no entries, so no blank tab is shown.
            if (category.getEntries().isEmpty()) {
                category.removeCategory();
            }
        }

        // Every instance is saved, changed or not, and the change tracking is reset only after all
        // saves have run.
        config.setSavingRunnable(() -> {
            for (@NotNull Config<?> instance : instances) {
                Reflections.invokeMethod(instance, "saveJson");
            }
            ClothConfigSetup.resetFieldChanges();
        });

        // With no client the built screen is never shown.
        if (this.field_22787 != null)
            this.field_22787.method_1507(config.build());
    }

    /**
     * A non-empty map becomes handleMapConfig's entries, and a non-empty collection becomes one
     * entry labelled with the key's simple name. Null, empty or any other value gives an empty
     * list, which callers treat as "not nested".
     */
    private static <T> @NotNull List<AbstractConfigListEntry> getEntriesForVal(@Nullable T val, String categoryRoot, @NotNull Consumer<T> saveConsumer) {
        if (val instanceof Map<?, ?> map) {
            if (!map.isEmpty()) return handleMapConfig(map, categoryRoot);
        }
        if (val instanceof Collection<?> collection) {
            if (!collection.isEmpty()) {
                AbstractConfigListEntry<?> entry = ClothConfigSetup.buildConfigEntry(
                        Utils.getSimpleName(categoryRoot), collection,
                        collection, (Class<Collection<?>>)collection.getClass(), "",
                        v -> saveConsumer.accept((T)v) // Have to cast here
                );

                return entry == null ? List.of() : List.of(entry);
            }
        }

        return List.of();
    }

    /**
     * Wraps getEntriesForVal's entries in a subcategory titled by the key, with its simple name as
     * fallback. It returns null when there is nothing to nest, so callers fall back to a plain
     * entry.
     */
    private static <T> @Nullable SubCategoryListEntry handleRecursiveCalls(@Nullable T val, String subCategoryRoot, @NotNull Consumer<T> saveConsumer) {
        @NotNull List<AbstractConfigListEntry> entries = new ArrayList<>(getEntriesForVal(val, subCategoryRoot, saveConsumer));
        return entries.isEmpty() ? null : ConfigEntryBuilderImpl.create().startSubCategory(
                class_2561.method_48321(subCategoryRoot, Utils.getSimpleName(subCategoryRoot)), entries
        ).build();
    }

    /**
     * Builds one entry per map value: nested maps or collections become subcategories, a
     * TogglePair becomes a toggle, and anything else a plain entry. Entries with non-string keys
     * come first in map order. String keys are then grouped by the text before their first period.
     * Groups holding one entry are added flat and larger groups become subcategories, each set
     * sorted by name. Example: keys "b", "a.x", "a.y" give "b" as a flat entry, then subcategory
     * "a" holding x and y.
     */
    private static <K, V> @NotNull List<AbstractConfigListEntry> handleMapConfig(@NotNull Map<K, V> cfg, String categoryRoot) {
        @NotNull List<AbstractConfigListEntry> result = new ArrayList<>();
        @NotNull Map<String, List<AbstractConfigListEntry>> masterToggles = new HashMap<>();

        cfg.forEach((k, v) -> {
            @NotNull String keyName = k.toString();
            @Nullable AbstractConfigListEntry<?> entry = handleRecursiveCalls(v, categoryRoot + "." + keyName,
                    val -> cfg.put(k, val));

            // A null value with no nested entries adds nothing.
            if (entry == null && v != null) {
                if (v instanceof TogglePair pair) {
                    @Nullable SubCategoryListEntry valEntry = handleRecursiveCalls(pair.getData(), categoryRoot + "." + keyName, val -> pair.setData(val));
                    if (valEntry != null) { // Data is a complex class
                        // Inserted at index 0 so the pair's "enabled" toggle heads its data
                        // subcategory, with false as its default.
                        valEntry.getValue().add(0,
                                ClothConfigSetup.buildConfigEntry("enabled", pair.isActive(), false, boolean.class, "", pair::setActive)
                        );
                        entry = valEntry;
                    }
                    else {
                        entry = ClothConfigSetup.buildConfigEntry(keyName, pair.isActive(), false, boolean.class, "", pair::setActive);
                    }
                }
                else {
                    // The entry's type comes from the value's runtime class, and the saver writes
                    // to the map only when the edited value differs from the current one.
                    entry = ClothConfigSetup.buildConfigEntry(
                            keyName, v, v, (Class<? extends V>)v.getClass(),
                            categoryRoot + ".option.", val -> { if (!v.equals(val)) cfg.put(k, val); }
                    );
                }
            }

            if (entry != null) {
                if (k instanceof String root) { // If k is a string then we can use it as a sorting mechanism
                    // Example: "combat.heal" gives root "combat", while ".x" gives index 0 and an
                    // empty root.
                    int index = root.indexOf(".");
                    if (index > -1) { // Root has a period in it so we want to slice the string here
                        root = root.substring(0, index);
                    }

                    masterToggles.putIfAbsent(root, new ArrayList<>());
                    if (!root.isBlank()) { // We dont want to add the "." so we make sure that it isn't empty.
                        masterToggles.get(root).add(entry);
                    }
                }
                else {
                    result.add(entry);
                }
            }
        });

        // Groups with fewer than two entries are flattened. The empty group made by a blank root
        // has no entries, so it is only removed here.
        @NotNull List<Map.Entry<String, List<AbstractConfigListEntry>>> smallConfigs = new ArrayList<>(masterToggles.entrySet().stream().filter(e -> e.getValue().size() < 2).toList());
        smallConfigs.sort(Map.Entry.comparingByKey());
        smallConfigs.forEach(e -> {
            if (!e.getValue().isEmpty()) {
                result.add(e.getValue().get(0));
            }
            masterToggles.remove(e.getKey());
        });
        // Only groups with two or more entries remain, and each becomes a subcategory titled with
        // the group's key, falling back to the raw group name.
        @NotNull List<Map.Entry<String, List<AbstractConfigListEntry>>> largeConfigs = new ArrayList<>(masterToggles.entrySet());
        largeConfigs.sort(Map.Entry.comparingByKey());
        largeConfigs.forEach(e -> result.add(
                ConfigEntryBuilderImpl.create().startSubCategory(
                                class_2561.method_48321(categoryRoot + "." + e.getKey(), e.getKey()), e.getValue()
                        ).build()
        ));

        return result;
    }

    /**
     * Returns to the screen this one was opened from, if a client is present.
     */
    public void method_25419() {
        if (this.field_22787 != null)
            this.field_22787.method_1507(this.parent);
    }
}
