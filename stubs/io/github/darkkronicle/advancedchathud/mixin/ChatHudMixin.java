// Stand-in for Advanced Chat HUD's hook on the chat HUD: every line the chat HUD adds also reaches the HUD's message holder.
package io.github.darkkronicle.advancedchathud.mixin;

import io.github.darkkronicle.advancedchathud.HudChatMessageHolder;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_338;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public class ChatHudMixin {
    @Inject(method = "addMessage(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At("TAIL"))
    private void advancedchathud$onAddMessage(class_2561 message, class_7469 signature, class_7591 indicator, CallbackInfo ci) {
        HudChatMessageHolder.getInstance().addMessage(message, class_310.method_1551().field_1705.getTicks());
    }
}
