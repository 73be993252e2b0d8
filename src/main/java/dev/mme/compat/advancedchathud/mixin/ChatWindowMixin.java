/*
 * Replaces the insertion index Advanced Chat HUD uses when adding a message to a chat window with
 * the position override held by the vanilla chat HUD.
 */
package dev.mme.compat.advancedchathud.mixin;

import dev.mme.core.access.IChatHud;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "io.github.darkkronicle.advancedchathud.gui.ChatWindow")
public abstract class ChatWindowMixin {

	@Dynamic
	@ModifyArg(method = "addMessage(Lio/github/darkkronicle/advancedchathud/HudChatMessage;ZZ)V",
			at = @At(value = "INVOKE", target = "Ljava/util/List;add(ILjava/lang/Object;)V"), remap = false)
	private int mme$overrideMessagePos(int index) {
		// The original index argument is ignored in favour of the override.
		return ((IChatHud) class_310.method_1551().field_1705.method_1743()).mme$getACPositionOverride();
	}

}
