/*
 * Mixin invoker that lets callers reach class_1297's unsetRemoved method by casting an instance to
 * this interface.
 */
package dev.mme.mixin.accessors;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1297.class)
public interface EntityAccessor {
    @Invoker("unsetRemoved")
    void mme$unsetRemoved();
}
