/*
 * Mixin accessor that generates setters for the volume and pitch fields of class_1102, so other
 * code can change them.
 */
package dev.mme.mixin.accessors;

import net.minecraft.class_1102;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1102.class)
public interface AbstractSoundInstanceAccessor {

    @Accessor("volume")
    void mme$setVolume(float volume);

    @Accessor("pitch")
    void mme$setPitch(float pitch);
}
