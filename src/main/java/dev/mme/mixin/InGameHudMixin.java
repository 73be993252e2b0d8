/*
 * Draws every HudHandler overlay after class_329's method_1753 has finished, so overlays sit on
 * top of what it drew; each gets the context's method_51448 value and the same tick delta.
 */
package dev.mme.mixin;

import dev.mme.core.render.HudHandler;

import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void onRender(class_332 context, float tickDelta, CallbackInfo ci) {
        HudHandler.overlays.forEach(overlay -> overlay.render(context.method_51448(), tickDelta));
    }
}
