/*
 * Mixin accessor that reads the header and footer fields of class_355, each returned as the stored
 * class_2561.
 */
package dev.mme.mixin.accessors;

import net.minecraft.class_2561;
import net.minecraft.class_355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_355.class)
public interface PlayerListHudAccessor {

    @Accessor("header")
    class_2561 mme$getHeader();

    @Accessor("footer")
    class_2561 mme$getFooter();

}
