// Stand-in for Cloth Config's SubCategoryBuilder: builds a titled group of entries.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.class_2561;

public class SubCategoryBuilder {
    private final class_2561 name;
    private final List<AbstractConfigListEntry> entries;

    public SubCategoryBuilder(class_2561 name, List<AbstractConfigListEntry> entries) {
        this.name = name;
        this.entries = entries;
    }

    public SubCategoryListEntry build() {
        return new SubCategoryListEntry(name, entries);
    }
}
