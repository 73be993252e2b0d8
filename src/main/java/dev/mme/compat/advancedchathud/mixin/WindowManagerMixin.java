/*
 * Clears the chat HUD's position override after Advanced Chat HUD's WindowManager finishes
 * handling a new message, so an override set for one message does not carry over to later ones.
 */
package dev.mme.compat.advancedchathud.mixin;

import dev.mme.core.access.IChatHud;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "io.github.darkkronicle.advancedchathud.gui.WindowManager")
public abstract class WindowManagerMixin {

	/**
	 * remap = false because onNewMessage is the other mod's own name, not a game-mapped one.
	 */
	@Dynamic
	@Inject(method = "onNewMessage", at = @At("TAIL"), remap = false)
	private void mme$resetACPositionOverride(CallbackInfo ci) {
		((IChatHud) class_310.method_1551().field_1705.method_1743()).mme$resetACPositionOverride();
	}

}
