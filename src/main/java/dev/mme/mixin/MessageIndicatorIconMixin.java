/*
 * Adds one extra constant to class_7591.class_7592 when the class initializes and draws a 9x9
 * texture for it. The static block grows the shadowed $VALUES array through the constructor
 * invoker, and onDraw recognizes the constant by name and takes over its drawing.
 */
package dev.mme.mixin;

import java.util.Arrays;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7591.class_7592.class)
public abstract class MessageIndicatorIconMixin {
	@Unique
	private static final class_2960 TEXTURE_ENCRYPTED = class_2960.method_43902("mmev2", "encrypted_tag.png");
	
	/**
	 * Mutable lets the static block reassign this final values array.
	 */
	@Shadow(aliases = "field_39768")
	@Mutable
	static class_7591.class_7592[] $VALUES;
	
	// Appends an extra enum constant for the encrypted chat icon
	static {
		// The new constant's ordinal is the old length; with 4 existing constants it gets ordinal
		// 4, stored at index 4 of a 5-element copy.
		int ordinal = $VALUES.length;
		class_7591.class_7592[] values = Arrays.copyOf($VALUES, ordinal + 1);
		values[ordinal] = create("MME_ENCRYPTEDCHAT", ordinal, TEXTURE_ENCRYPTED, 9, 9);
		$VALUES = values;
	}
	
	@Invoker("<init>")
	static class_7591.class_7592 create(String name, int ordinal, class_2960 texture, int width, int height) {
		// Reached only if the invoker was not applied; otherwise the body is replaced by a
		// constructor call.
		throw new IllegalStateException("Invoker transformation failed");
	}
	
	@Inject(method = "draw", at = @At("HEAD"), cancellable = true)
	public void onDraw(class_332 context, int x, int y, CallbackInfo info) {
		class_7591.class_7592 instance = (class_7591.class_7592) (Object) this;
		// This name must match the one passed to create in the static block.
		if (instance.name().equals("MME_ENCRYPTEDCHAT")) {
			context.method_25290(TEXTURE_ENCRYPTED, x, y, 0.0F, 0.0F, 9, 9, 9, 9);
			// Cancelling is limited to the added constant, so other constants keep their normal
			// drawing.
			info.cancel();
		}
	}
}
