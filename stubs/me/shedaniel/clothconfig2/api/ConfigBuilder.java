// Stand-in for Cloth Config's ConfigBuilder: collects the categories, parent, title and saving runnable of a settings screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private class_437 parent;
    private class_2561 title;
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    /** Only changes how the screen is drawn, which the text-mode client does not do. */
    public ConfigBuilder setTransparentBackground(boolean transparent) {
        return this;
    }

    /** Only adds a confirmation prompt before saving; the host saves directly. */
    public ConfigBuilder setDoesConfirmSave(boolean confirmSave) {
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 title) {
        return categories.computeIfAbsent(title.getString(), k -> new ConfigCategory(title, categories));
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    /**
     * An empty category list still builds here, while Cloth Config throws when no category was
     * added.
     */
    public class_437 build() {
        return new ClothConfigScreen(parent, title, new ArrayList<>(categories.values()), savingRunnable);
    }
}
