package dev.mme.mixin;

import dev.mme.core.implementables.managers.JoinedPacketManager;

import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Passes each incoming packet through the mod's packet listeners: null drops it, a replacement is
 * handled in its place.
 */
@Mixin(class_2535.class)
public class ClientConnectionMixin {
    @SuppressWarnings("unchecked")
    @Inject(method = "method_10759", at = @At("HEAD"), cancellable = true)
    private static void onHandlePacket(class_2596<?> packet, class_634 handler, CallbackInfo ci) {
        // The manager returns the same packet object to let it through unchanged.
        class_2596<?> result = JoinedPacketManager.INSTANCE.onJoinedPacket(packet);
        // Compared by identity, so an equal but new packet still counts as a replacement.
        if (result == packet) return;
        ci.cancel();
        // The replacement runs against the same handler, so it must be a packet this handler type
        // can take.
        if (result != null) ((class_2596<class_634>) result).apply(handler);
    }
}
