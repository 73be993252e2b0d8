/*
 * Mixin into class_337 that exposes its UUID-keyed map of class_345 through IBossbarHud, and
 * passes each packet handled by method_1795 to a new BossbarConsumer once that method has
 * finished.
 */
package dev.mme.mixin;

import dev.mme.core.access.IBossbarHud;
import dev.mme.core.networking.BossbarConsumer;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2629;
import net.minecraft.class_337;
import net.minecraft.class_345;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_337.class)
@Implements(@Interface(iface = IBossbarHud.class, prefix = "soft$"))
public abstract class BossbarHudMixin implements IBossbarHud {

    @Shadow @Final
    Map<UUID, class_345> field_2060;

    @Override
    public Map<UUID, class_345> mme$getBossbars() {
        // Returns the shadowed map itself, so callers see later changes made by the HUD.
        return field_2060;
    }

    // After the HUD updated its map, so the consumer finds the bar as it now is.
    @Inject(method = "method_1795", at = @At("TAIL"))
    private void onPacket(class_2629 packet, CallbackInfo ci) {
        // A new consumer is built for every packet, and the packet's accept method passes itself
        // to it.
        packet.accept(new BossbarConsumer());
    }
}
