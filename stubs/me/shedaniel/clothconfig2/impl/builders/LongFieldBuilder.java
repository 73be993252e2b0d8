// Stand-in for Cloth Config's LongFieldBuilder: builds a long field entry.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class LongFieldBuilder extends FieldBuilder<Long, LongFieldBuilder> {
    public LongFieldBuilder(class_2561 name, long value) {
        super(name, value);
    }
}
