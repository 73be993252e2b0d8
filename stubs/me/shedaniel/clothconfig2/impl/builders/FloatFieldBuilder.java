// Stand-in for Cloth Config's FloatFieldBuilder: builds a float field entry.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class FloatFieldBuilder extends FieldBuilder<Float, FloatFieldBuilder> {
    public FloatFieldBuilder(class_2561 name, float value) {
        super(name, value);
    }
}
