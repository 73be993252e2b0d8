/*
 * Asks SoundManager about each sound at the start of class_1140's method_4854; a true answer from
 * onPlay cancels the call, false lets the original method run on.
 */
package dev.mme.mixin;

import dev.mme.core.implementables.managers.SoundManager;

import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1140.class)
public class SoundSystemMixin {
    // A cancelled sound is not played.
    @Inject(method = "method_4854", at = @At("HEAD"), cancellable = true)
    private void onPlay(class_1113 sound, CallbackInfo ci) {
        if (SoundManager.INSTANCE.onPlay(sound)) ci.cancel();
    }
}
