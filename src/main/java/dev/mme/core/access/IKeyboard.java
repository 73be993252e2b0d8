/*
 * Lets callers register a predicate that takes a key name string and a CallbackInfo.
 */
package dev.mme.core.access;

import java.util.function.BiPredicate;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public interface IKeyboard {
    void mme$addOnPress(BiPredicate<String, CallbackInfo> keyName);
}
