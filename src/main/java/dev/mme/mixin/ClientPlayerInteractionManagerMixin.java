/*
 * Reports each call of class_636's method_2896 to InteractionsManager before that method runs. The
 * injection is not cancellable, so onUse can only observe the call and cannot stop it.
 */
package dev.mme.mixin;

import dev.mme.core.implementables.managers.InteractionsManager;

import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    @Inject(method = "method_2896", at = @At("HEAD"))
    private void onInteractBlock(class_746 player, class_1268 hand, class_3965 hit, CallbackInfo ci) {
        // Reads field_1687 at the hit's method_17777 position at HEAD, so the value passed is the
        // one from before this call does anything.
        InteractionsManager.INSTANCE.onUse(hit, class_310.method_1551().field_1687.method_8320(hit.method_17777()));
    }
}
