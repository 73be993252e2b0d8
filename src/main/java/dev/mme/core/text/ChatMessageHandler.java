/*
 * Routes incoming chat, title, subtitle and action-bar text to feature handlers through static
 * hooks. Quest and split handling run only when Features.isActive reports their feature as on.
 * Shard changes and strike tracking run every time.
 */
package dev.mme.core.text;

import dev.mme.core.config.Features;
import dev.mme.core.monumenta.ShardManager;
import dev.mme.features.misc.QuestFeatures;
import dev.mme.features.strikes.Splits;
import dev.mme.features.strikes.StrikesManager;
import dev.mme.utils.Utils;

import net.minecraft.class_2561;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Allows for catching incoming messages
 */
public abstract class ChatMessageHandler {
	public static void onAddMessage(class_2561 message, class_7469 signatureHeader, class_7591 indicator, CallbackInfo ci) {
		// Monumenta shard changing
		if (Utils.stripFormatting(message.getString()).startsWith("Transferring you to ")) {
			ShardManager.onChat(Utils.stripFormatting(message.getString()));
		}

		if (Features.isActive("questfeatures"))
			QuestFeatures.INSTANCE.onChat(message);

		if (Features.isActive("splits"))
			Splits.INSTANCE.onChat(message);
	}

	public static void onTitle(class_2561 title) {
		if (Features.isActive("splits"))
			Splits.INSTANCE.onTitle(title);
	}

	public static void onSubtitle(class_2561 subtitle) {
		if (Features.isActive("splits"))
			Splits.INSTANCE.onSubtitle(subtitle);
	}

	public static void onActionbar(class_2561 actionbar) {
		if (Features.isActive("splits"))
			Splits.INSTANCE.onActionbar(actionbar);

		// StrikesManager receives every action bar whatever the feature flags are, after Splits
		// when that feature is on.
		StrikesManager.onActionbar(actionbar);
	}
}
