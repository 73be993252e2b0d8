// Stand-in for Cloth Config's AbstractConfigListEntry: one option with its value, error check and save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public abstract class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;
    private T value;
    private final Function<T, Optional<class_2561>> errorSupplier;
    private final Consumer<T> saveConsumer;

    protected AbstractConfigListEntry(class_2561 fieldName, T value, Function<T, Optional<class_2561>> errorSupplier,
                                      Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.errorSupplier = errorSupplier;
        this.saveConsumer = saveConsumer;
    }

    public T getValue() {
        return value;
    }

    /** Host side: the player edits the value; returns the error the entry now shows, if any. */
    public Optional<class_2561> setValue(T value) {
        this.value = value;
        return getError();
    }

    /** Host side. */
    public class_2561 getFieldName() {
        return fieldName;
    }

    /** Host side: the value as the entry displays it. */
    public class_2561 getValueText() {
        return class_2561.method_30163(String.valueOf(value));
    }

    /** Host side: the error the current value raises, if any. */
    public Optional<class_2561> getError() {
        return errorSupplier == null ? Optional.empty() : errorSupplier.apply(value);
    }

    /** Host side: hands the current value to the save consumer. */
    public void save() {
        if (saveConsumer != null)
            saveConsumer.accept(value);
    }
}
