/*
 * Mixin accessor that reads the focusedSlot field of class_465. The getter is nullable, so callers
 * must handle null.
 */
package dev.mme.mixin.accessors;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface HandledScreenAccessor {

	@Accessor("focusedSlot")
	@Nullable
	class_1735 getFocusedSlot();

}
