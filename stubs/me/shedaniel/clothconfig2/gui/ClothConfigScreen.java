// Stand-in for Cloth Config's built settings screen: its parent, categories and entries; saving runs every save consumer, then the saving runnable.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    /** Host side. */
    public class_437 getParent() {
        return parent;
    }

    /** Host side. */
    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** Host side: the entry reached by the category title, then entry names into sub-categories; null if none. */
    public AbstractConfigListEntry<?> find(String category, String... names) {
        List<AbstractConfigListEntry> entries = categories.stream().filter(c -> c.getTitle().getString().equals(category))
                .findFirst().map(ConfigCategory::getEntries).orElse(List.of());
        AbstractConfigListEntry<?> found = null;
        for (String name : names) {
            found = entries.stream().filter(e -> e.getFieldName().getString().equals(name)).findFirst().orElse(null);
            if (found == null)
                return null;
            entries = found instanceof SubCategoryListEntry sub ? sub.getValue() : List.of();
        }
        return found;
    }

    /** Host side: the save button. Refused (false) while an entry shows an error, as the button is then disabled. */
    public boolean save() {
        for (ConfigCategory category : categories)
            for (AbstractConfigListEntry<?> entry : category.getEntries())
                if (entry.getError().isPresent())
                    return false;
        for (ConfigCategory category : categories)
            category.getEntries().forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        return true;
    }
}
