/*
 * Offers each key event to KeyManager before class_309's method_1466 handles it; key and scancode
 * become one class_3675.method_15985 value, while window and modifiers are not passed on.
 */
package dev.mme.mixin;

import dev.mme.core.implementables.managers.KeyManager;

import net.minecraft.class_309;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardMixin {
    // A cancelled key does not reach the key bindings.
    @Inject(method = "method_1466", at = @At("HEAD"), cancellable = true)
    private void onKey(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        // action is passed unchanged, so onKey sees each kind of key event and must tell them
        // apart itself.
        if (KeyManager.INSTANCE.onKey(class_3675.method_15985(key, scancode), action)) ci.cancel();
    }
}
