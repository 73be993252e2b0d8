package dev.mme.mixin;

import dev.mme.features.cosmetic.TextRenderManager;

import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_327.class)
public class TextRendererMixin {
    // Every drawn text gets the rainbow and corrupted passes at the spot where it is drawn.
    @ModifyVariable(method = "method_27517", at = @At("HEAD"), argsOnly = true)
    private class_5481 applyTextRenderers(class_5481 text, class_4587 matrices, class_5481 original, float x, float y) {
        // Coordinates are truncated toward zero, so 3.7 becomes 3 and -0.5 becomes 0.
        return TextRenderManager.applyAll(text, (int) x, (int) y);
    }
}
