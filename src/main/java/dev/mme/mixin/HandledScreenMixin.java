/*
 * Hooks class_465 screens in three places: a slot click goes first to ProtectValuableItems, which
 * can veto it; opening runs CZCharmMenuFix on the screen's field_2797 when that feature is active;
 * closing calls stop unconditionally.
 */
package dev.mme.mixin;

import dev.mme.features.misc.CZCharmMenuFix;
import dev.mme.features.misc.ProtectValuableItems;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class HandledScreenMixin {
    // A click on a valuable item that must not go through is dropped here.
    @Inject(method = "method_2383", at = @At("HEAD"), cancellable = true)
    private void onSlotClick(class_1735 slot, int slotId, int button, class_1713 actionType, CallbackInfo ci) {
        // The (Object) cast passes the screen itself; a true answer cancels the click before the
        // original handling runs.
        if (ProtectValuableItems.onSlotClicked((class_437) (Object) this, slot, slotId, button, actionType)) ci.cancel();
    }

    @Inject(method = "method_25426", at = @At("HEAD"))
    private void onOpen(CallbackInfo ci) {
        if (CZCharmMenuFix.INSTANCE.isFeatureActive()) CZCharmMenuFix.INSTANCE.fix(((class_465<?>) (Object) this).field_2797);
    }

    @Inject(method = "method_25432", at = @At("HEAD"))
    private void onClose(CallbackInfo ci) {
        // Not gated by isFeatureActive, so stop still runs if the feature was turned off while the
        // screen was open.
        CZCharmMenuFix.INSTANCE.stop();
    }
}
