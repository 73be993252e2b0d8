// Stand-in for Cloth Config's common field builder: gathers name, value, error supplier and save consumer into an entry (default and tooltip are not kept).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public abstract class FieldBuilder<T, SELF extends FieldBuilder<T, SELF>> {
    protected final class_2561 name;
    protected final T value;
    protected Function<T, Optional<class_2561>> errorSupplier;
    protected Consumer<T> saveConsumer;

    protected FieldBuilder(class_2561 name, T value) {
        this.name = name;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private SELF self() {
        return (SELF) this;
    }

    /**
     * Cloth Config shows this tooltip when the entry is hovered.
     */
    public SELF setTooltip(class_2561... tooltip) {
        return self();
    }

    /**
     * Cloth Config gives this default to the entry's reset button.
     */
    public SELF setDefaultValue(T defaultValue) {
        return self();
    }

    public SELF setErrorSupplier(Function<T, Optional<class_2561>> errorSupplier) {
        this.errorSupplier = errorSupplier;
        return self();
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return self();
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, value, errorSupplier, saveConsumer) {};
    }
}
