/*
 * Exposes chat HUD hooks for adding a message, adding one at an index with a tick count, and
 * reading stored messages.
 */
package dev.mme.core.text;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_303;

public interface IChatHud {
	void mme$addMessageBypass(class_2561 message);
	List<class_303> mme$getMessages();
	void mme$addMessageAtIndexBypass(class_2561 message, int indexId, int ticks);
}
