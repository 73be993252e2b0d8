// Stand-in for Cloth Config's AbstractListBuilder: builds an editable list entry.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public abstract class AbstractListBuilder<T> extends FieldBuilder<List<T>, AbstractListBuilder<T>> {
    /** The entry edits its own copy, so the shown list is not changed before saving. */
    protected AbstractListBuilder(class_2561 name, List<T> value) {
        super(name, new ArrayList<>(value));
    }
}
