package dev.mme.mixin;

import dev.mme.core.text.TextBuilder;

import net.minecraft.class_2583;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_437.class)
public class ScreenMixin {
    // A click on a TextBuilder custom click event runs its code instead of sending a command.
    @Inject(method = "method_25430", at = @At("HEAD"), cancellable = true)
    private void onTextClick(class_2583 style, CallbackInfoReturnable<Boolean> cir) {
        // A null style is left to the game; returning true reports the click handled and skips the
        // game's own click action.
        if (style != null && TextBuilder.runCustomClickEvent(style.method_10970())) cir.setReturnValue(true);
    }
}
