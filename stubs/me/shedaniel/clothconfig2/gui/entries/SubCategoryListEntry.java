// Stand-in for Cloth Config's SubCategoryListEntry: a titled group of entries, saved and checked through its children.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public class SubCategoryListEntry extends AbstractConfigListEntry<List<AbstractConfigListEntry>> {
    public SubCategoryListEntry(class_2561 name, List<AbstractConfigListEntry> entries) {
        super(name, entries, null, null);
    }

    @Override
    public Optional<class_2561> getError() {
        for (AbstractConfigListEntry<?> entry : getValue()) {
            Optional<class_2561> error = entry.getError();
            if (error.isPresent())
                return error;
        }
        return Optional.empty();
    }

    @Override
    public void save() {
        getValue().forEach(AbstractConfigListEntry::save);
    }
}
