/*
 * Mixin invoker that lets other code call class_1297's unsetRemoved method directly.
 */
package dev.mme.mixin.accessors;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1297.class)
public interface EntityInvoker {

	@Invoker("unsetRemoved")
	void unsetRemoved();

}
