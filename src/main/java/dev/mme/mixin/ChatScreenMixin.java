/*
 * Hooks the return of class_408's normalize so each outgoing chat line is recorded and, when the
 * encrypted-chat feature is active, replaced by its encrypted form.
 */
package dev.mme.mixin;

import dev.mme.features.encrypt.EncryptedChat;

import net.minecraft.class_408;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_408.class)
public class ChatScreenMixin {
	@Inject(method = "normalize", at = @At("RETURN"), cancellable = true)
	public void onBeforeMessage(String original, CallbackInfoReturnable<String> info) {
		String message = info.getReturnValue();
		
		// Records the normalized text before any skip check, so even empty or bypassed messages
		// become the last sent chat.
		EncryptedChat.setLastSentChat(message);
		
		// Holding control sends the message unencrypted
		if (message.isEmpty() || class_437.method_25441()) {
			return;
		}
		
		if (!EncryptedChat.INSTANCE.isFeatureActive()) {
			return;
		}
		
		String encrypted = EncryptedChat.tryEncryptMessage(message);
		// An empty result from tryEncryptMessage keeps the plain normalized text rather than
		// sending nothing.
		if (!encrypted.isEmpty()) {
			info.setReturnValue(encrypted);
		}
	}
}
