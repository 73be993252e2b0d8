/*
 * Mixin invoker that lets mod code call unsetRemoved on any class_1297.
 */
package dev.mme.mixin;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1297.class)
public interface EntityAccessor {

	@Invoker("unsetRemoved")
	void mme$unsetRemoved();
}
