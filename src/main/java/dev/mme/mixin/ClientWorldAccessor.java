/*
 * Mixin accessor that exposes the entityManager field of class_638, typed over class_1297, to
 * other mod code.
 */
package dev.mme.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_5582;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_638.class)
public interface ClientWorldAccessor {

	@Accessor("entityManager")
	class_5582<class_1297> mme$getClientEntityManager();
}
