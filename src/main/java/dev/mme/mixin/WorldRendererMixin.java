/*
 * After class_761's render finishes, draws each Draw3D in HudHandler.renders with that call's
 * matrices, buffer and tick delta, in the collection's iteration order.
 */
package dev.mme.mixin;

import dev.mme.core.render.Draw3D;
import dev.mme.core.render.HudHandler;

import net.minecraft.class_287;
import net.minecraft.class_4587;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {
    @Inject(method = "render", at = @At("TAIL"))
    private void onRender(class_4587 matrices, class_287 buffer, float tickDelta, CallbackInfo ci) {
        for (Draw3D draw3D : HudHandler.renders) {
            // An exception from one draw stops the ones after it.
            draw3D.render(matrices, buffer, tickDelta);
        }
    }
}
