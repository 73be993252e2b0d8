// Stand-in for Cloth Config's IntFieldBuilder: builds an int field entry.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class IntFieldBuilder extends FieldBuilder<Integer, IntFieldBuilder> {
    public IntFieldBuilder(class_2561 name, int value) {
        super(name, value);
    }
}
