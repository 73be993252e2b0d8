/*
 * Calls TickHandler.onTick with the client itself at the start of each method_1574 call, before
 * the rest of that method runs.
 */
package dev.mme.mixin;

import dev.mme.core.tick.TickHandler;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class MinecraftClientMixin {
    @Inject(method = "method_1574", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        TickHandler.onTick((class_310) (Object) this);
    }
}
