/*
 * Mixin accessor that reads the color, formatting flags and font fields of class_2583. Each getter
 * is nullable, and a null Boolean is different from false.
 */
package dev.mme.mixin;

import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_5251;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2583.class)
public interface StyleAccessor {

    @Accessor("color")
    @Nullable
    class_5251 mme$getColor();

    /**
     * If callers unbox a null result straight into a boolean, Java throws NullPointerException, so
     * check for null first.
     */
    @Accessor("bold")
    @Nullable
    Boolean mme$getBold();

    @Accessor("italic")
    @Nullable
    Boolean mme$getItalic();

    @Accessor("underlined")
    @Nullable
    Boolean mme$getUnderlined();

    @Accessor("strikethrough")
    @Nullable
    Boolean mme$getStrikethrough();

    @Accessor("obfuscated")
    @Nullable
    Boolean mme$getObfuscated();

    @Accessor("font")
    @Nullable
    class_2960 mme$getFont();
}
