// Stand-in for Cloth Config's ConfigEntryBuilderImpl: starts the builder of each kind of entry.
package me.shedaniel.clothconfig2.impl;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.impl.builders.AbstractListBuilder;
import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.FloatFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.LongFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import me.shedaniel.clothconfig2.impl.builders.TextFieldBuilder;

import net.minecraft.class_2561;

public class ConfigEntryBuilderImpl {
    public static ConfigEntryBuilderImpl create() {
        return new ConfigEntryBuilderImpl();
    }

    public BooleanToggleBuilder startBooleanToggle(class_2561 name, boolean value) {
        return new BooleanToggleBuilder(name, value);
    }

    public IntFieldBuilder startIntField(class_2561 name, int value) {
        return new IntFieldBuilder(name, value);
    }

    public LongFieldBuilder startLongField(class_2561 name, long value) {
        return new LongFieldBuilder(name, value);
    }

    public FloatFieldBuilder startFloatField(class_2561 name, float value) {
        return new FloatFieldBuilder(name, value);
    }

    public DoubleFieldBuilder startDoubleField(class_2561 name, double value) {
        return new DoubleFieldBuilder(name, value);
    }

    public TextFieldBuilder startTextField(class_2561 name, String value) {
        return new TextFieldBuilder(name, value);
    }

    public <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(class_2561 name, Class<? extends T> type, T value) {
        return new EnumSelectorBuilder<>(name, type, value);
    }

    /**
     * Each list method here returns a plain AbstractListBuilder, whereas Cloth Config returns a
     * builder for each element type, such as IntListBuilder.
     */
    public AbstractListBuilder<Integer> startIntList(class_2561 name, List<Integer> value) {
        return new AbstractListBuilder<>(name, value) {};
    }

    public AbstractListBuilder<Long> startLongList(class_2561 name, List<Long> value) {
        return new AbstractListBuilder<>(name, value) {};
    }

    public AbstractListBuilder<Float> startFloatList(class_2561 name, List<Float> value) {
        return new AbstractListBuilder<>(name, value) {};
    }

    public AbstractListBuilder<Double> startDoubleList(class_2561 name, List<Double> value) {
        return new AbstractListBuilder<>(name, value) {};
    }

    public AbstractListBuilder<String> startStrList(class_2561 name, List<String> value) {
        return new AbstractListBuilder<>(name, value) {};
    }

    public SubCategoryBuilder startSubCategory(class_2561 name, List<AbstractConfigListEntry> entries) {
        return new SubCategoryBuilder(name, entries);
    }
}
