/*
 * Registers a key-press predicate that takes a string and a CallbackInfo.
 */
package dev.mme.core.text;

import java.util.function.BiPredicate;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public interface IKeyboard {
	void mme$addOnPress(BiPredicate<String, CallbackInfo> onPress);
}
