// Stand-in for Cloth Config's ConfigCategory: a titled list of entries that can remove itself from its builder.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;

public class ConfigCategory {
    private final class_2561 title;
    private final Map<String, ConfigCategory> owner;
    private final List<AbstractConfigListEntry> entries = new ArrayList<>();

    ConfigCategory(class_2561 title, Map<String, ConfigCategory> owner) {
        this.title = title;
        this.owner = owner;
    }

    public ConfigCategory addEntry(AbstractConfigListEntry entry) {
        entries.add(entry);
        return this;
    }

    public List<AbstractConfigListEntry> getEntries() {
        return entries;
    }

    public void removeCategory() {
        owner.remove(title.getString());
    }

    /** Host side. */
    public class_2561 getTitle() {
        return title;
    }
}
