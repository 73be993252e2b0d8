// Stand-in for Cloth Config's BooleanToggleBuilder: builds a boolean toggle entry.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanToggleBuilder> {
    public BooleanToggleBuilder(class_2561 name, boolean value) {
        super(name, value);
    }
}
