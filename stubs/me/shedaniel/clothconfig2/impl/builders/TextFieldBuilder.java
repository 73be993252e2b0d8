// Stand-in for Cloth Config's TextFieldBuilder: builds a text field entry.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class TextFieldBuilder extends FieldBuilder<String, TextFieldBuilder> {
    public TextFieldBuilder(class_2561 name, String value) {
        super(name, value);
    }
}
