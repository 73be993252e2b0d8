// Stand-in for Cloth Config's EnumSelectorBuilder: builds an entry choosing one constant of an enum, shown through a name provider.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T, EnumSelectorBuilder<T>> {
    private Function<Enum, class_2561> nameProvider = e -> class_2561.method_30163(e.name());

    /**
     * The type is ignored; Cloth Config uses it to list the constants the selector cycles through.
     */
    public EnumSelectorBuilder(class_2561 name, Class<? extends T> type, T value) {
        super(name, value);
    }

    public EnumSelectorBuilder<T> setEnumNameProvider(Function<Enum, class_2561> nameProvider) {
        this.nameProvider = nameProvider;
        return this;
    }

    @Override
    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, value, errorSupplier, saveConsumer) {
            @Override
            public class_2561 getValueText() {
                return nameProvider.apply(getValue());
            }
        };
    }
}
