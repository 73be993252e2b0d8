/*
 * Adds two names to class_5251's static method_27719: "RAINBOW" and "CORRUPTED" return
 * TextRenderManager's constants before normal parsing, and every other name falls through to it.
 */
package dev.mme.mixin;

import dev.mme.features.cosmetic.TextRenderManager;

import net.minecraft.class_5251;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5251.class)
public class TextColorMixin {
    // The marker colour names parse to the marker colours.
    @Inject(method = "method_27719", at = @At("HEAD"), cancellable = true)
    private static void parseMarkers(String name, CallbackInfoReturnable<class_5251> cir) {
        // Calling equals on the literal is null-safe and case-sensitive, so null or "rainbow"
        // parse as usual.
        if ("RAINBOW".equals(name)) cir.setReturnValue(TextRenderManager.RAINBOW);
        else if ("CORRUPTED".equals(name)) cir.setReturnValue(TextRenderManager.CORRUPTED);
    }
}
