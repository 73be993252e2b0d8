/*
 * Watches the end of class_638's addEntity, so PotionNotifier hears of an entity only once the
 * world has added it; entities that are not class_1686 pass by unnoticed.
 */
package dev.mme.mixin;

import dev.mme.features.misc.PotionNotifier;

import net.minecraft.class_1297;
import net.minecraft.class_1686;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tells PotionNotifier about each thrown potion that enters the client world.
 */
@Mixin(class_638.class)
public class ClientWorldMixin {
    /**
     * Not cancellable, so the notifier cannot stop the add.
     */
    @Inject(method = "addEntity", at = @At("TAIL"))
    private void onAddEntity(class_1297 entity, CallbackInfo ci) {
        if (entity instanceof class_1686 potion) PotionNotifier.INSTANCE.onPotion(potion);
    }
}
