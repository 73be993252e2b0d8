/*
 * Hooks the start of the chat HUD's addMessage. While the feature is active, each incoming line's
 * plain string is offered to EncryptedChat for decryption.
 */
package dev.mme.mixin;

import dev.mme.features.encrypt.EncryptedChat;

import net.minecraft.class_2561;
import net.minecraft.class_338;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public abstract class ChatHudEncryptedMixin {
    @Shadow
    public abstract void addMessage(class_2561 message, class_7469 signature, class_7591 indicator);

    /**
     * A line whose marked payload decrypts with the passphrase is added again as its plain text,
     * tagged with the encrypted chat icon; any other line goes on unchanged.
     */
    @Inject(method = "addMessage(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At("HEAD"), cancellable = true)
    private void onAddEncryptedMessage(class_2561 message, class_7469 signature, class_7591 indicator, CallbackInfo ci) {
        if (!EncryptedChat.INSTANCE.isFeatureActive()) {
            return;
        }
        String plain = EncryptedChat.tryDecryptMessage(message.getString());
        if (plain != null) {
            // Cancelling stops the encrypted form from being stored. The re-added line runs
            // through this hook again, and tryDecryptMessage returns null for it unless the plain
            // text itself holds a marked payload that decrypts.
            ci.cancel();
            // valueOf throws IllegalArgumentException unless class_7591.class_7592 has a constant
            // named MME_ENCRYPTEDCHAT.
            class_7591.class_7592 icon = class_7591.class_7592.valueOf("MME_ENCRYPTEDCHAT");
            // The line is rebuilt from getString, so the original styling is lost. The signature
            // is passed through, and the indicator is built with 0x55FF55 and the label
            // "Encrypted".
            addMessage(class_2561.method_43470(plain), signature, new class_7591(0x55FF55, icon, class_2561.method_43470("Encrypted message"), "Encrypted"));
        }
    }
}
