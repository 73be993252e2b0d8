// Stand-in for Cloth Config's DoubleFieldBuilder: builds a double field entry.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class DoubleFieldBuilder extends FieldBuilder<Double, DoubleFieldBuilder> {
    public DoubleFieldBuilder(class_2561 name, double value) {
        super(name, value);
    }
}
