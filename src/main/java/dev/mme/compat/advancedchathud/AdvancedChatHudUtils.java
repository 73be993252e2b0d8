/*
 * Reflection bridge to Advanced Chat HUD, so this mod needs no compile-time dependency on it. The
 * static initializer resolves every class and method once. Missing classes leave loaded false,
 * which turns removeMessage into a no-op, while a missing method fails class initialization.
 * removeMessage rebuilds a ChatMessage from a vanilla class_303 entry, finds the HUD message that
 * isSimilar reports as matching, removes it from the holder's list and tells WindowManager.
 */
package dev.mme.compat.advancedchathud;

import dev.mme.MME;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.LocalTime;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_634;

public abstract class AdvancedChatHudUtils {
	private static Class<?> HudChatMessageHolder;
	private static Class<?> ChatMessage;
	private static Class<?> HudChatMessage;
	private static Method HudChatMessage$getMessage;
	private static Method ChatMessage$isSimilar;
	private static Method WindowManager$getInstance;
	private static Method WindowManager$onRemoveMessage;
	private static Method HudChatMessageHolder$getMessages;
	private static Method getAuthor;
	private static Method ChatMessageBuilder$displayText;
	private static Method ChatMessageBuilder$originalText;
	private static Method ChatMessageBuilder$owner;
	private static Method ChatMessageBuilder$id;
	private static Method ChatMessageBuilder$width;
	private static Method ChatMessageBuilder$creationTick;
	private static Method ChatMessageBuilder$time;
	private static Method ChatMessageBuilder$backgroundColor;
	private static Method ChatMessageBuilder$build;

	/**
	 * Set to true only after every lookup in the static block has succeeded.
	 */
	private static boolean loaded = false;

	static {
		try {
			HudChatMessageHolder = Class.forName("io.github.darkkronicle.advancedchathud.HudChatMessageHolder");
			ChatMessage = Class.forName("io.github.darkkronicle.advancedchatcore.chat.ChatMessage");
			HudChatMessage = Class.forName("io.github.darkkronicle.advancedchathud.HudChatMessage");
			HudChatMessage$getMessage = HudChatMessage.getDeclaredMethod("getMessage");
			HudChatMessageHolder$getMessages = HudChatMessageHolder.getDeclaredMethod("getMessages");
			ChatMessage$isSimilar = ChatMessage.getDeclaredMethod("isSimilar", ChatMessage);
			var WindowManager = Class.forName("io.github.darkkronicle.advancedchathud.gui.WindowManager");
			WindowManager$getInstance = WindowManager.getDeclaredMethod("getInstance");
			WindowManager$onRemoveMessage = WindowManager.getDeclaredMethod("onRemoveMessage", ChatMessage);
			var ChatMessageBuilder = Class.forName("io.github.darkkronicle.advancedchatcore.chat.ChatMessage$ChatMessageBuilder");
			ChatMessageBuilder$displayText = ChatMessageBuilder.getDeclaredMethod("displayText", class_2561.class);
			ChatMessageBuilder$originalText = ChatMessageBuilder.getDeclaredMethod("originalText", class_2561.class);
			ChatMessageBuilder$owner = ChatMessageBuilder.getDeclaredMethod("owner", Class.forName("io.github.darkkronicle.advancedchatcore.chat.MessageOwner"));
			ChatMessageBuilder$id = ChatMessageBuilder.getDeclaredMethod("id", int.class);
			ChatMessageBuilder$width = ChatMessageBuilder.getDeclaredMethod("width", int.class);
			ChatMessageBuilder$creationTick = ChatMessageBuilder.getDeclaredMethod("creationTick", int.class);
			ChatMessageBuilder$time = ChatMessageBuilder.getDeclaredMethod("time", LocalTime.class);
			ChatMessageBuilder$backgroundColor = ChatMessageBuilder.getDeclaredMethod("backgroundColor", Class.forName("io.github.darkkronicle.advancedchatcore.util.Color"));
			ChatMessageBuilder$build = ChatMessageBuilder.getDeclaredMethod("build");

			getAuthor = Class.forName("io.github.darkkronicle.advancedchatcore.util.SearchUtils").getDeclaredMethod("getAuthor", class_634.class, String.class);
			loaded = true;

		} catch (ClassNotFoundException e) {
			MME.LOGGER.info("Advanced Chat HUD not detected, disabling compatibility features");
		} catch (NoSuchMethodException e) {
			// The classes exist but a signature differs; thrown from a static initializer, this
			// surfaces as ExceptionInInitializerError.
			throw new RuntimeException(e);
		}
	}

	public static boolean isLoaded() {
		return loaded;
	}

	/**
	 * Returns false only when the mod is absent; true means a removal was attempted, even if no
	 * HUD message matched.
	 */
	public static boolean removeMessage(class_303 remove) {
		if (!loaded) return false;
		try {
			// The holder singleton is fetched on each call, not cached.
			var instance = HudChatMessageHolder.getDeclaredMethod("getInstance").invoke(null);
			// The author is looked up from the message text's plain string.
			var author = getAuthor.invoke(null, class_310.method_1551().method_1562(), remove.comp_893().getString());
			var builder = ChatMessage.getDeclaredMethod("builder").invoke(null);
			LocalTime time = LocalTime.now();
			ChatMessageBuilder$displayText.invoke(builder, remove.comp_893());
			ChatMessageBuilder$originalText.invoke(builder, remove.comp_893());
			ChatMessageBuilder$owner.invoke(builder, author);
			// id and width are fixed at 0, and creationTick takes the tick stored in the vanilla
			// entry.
			ChatMessageBuilder$id.invoke(builder, 0);
			ChatMessageBuilder$width.invoke(builder, 0);
			ChatMessageBuilder$creationTick.invoke(builder, remove.comp_892());
			ChatMessageBuilder$time.invoke(builder, time);
			// Wrapping null in an Object[] passes one null argument; a bare null would be read as
			// a null argument array.
			ChatMessageBuilder$backgroundColor.invoke(builder, new Object[] { null });
			removeChatMessage(instance, ChatMessageBuilder$build.invoke(builder));
			return true;
		} catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
			// Any reflection failure is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the first holder entry whose inner ChatMessage isSimilar to message, or null if
	 * message is not a ChatMessage or nothing matches.
	 */
	private static Object getMessageFromContent(Object instance, Object message) throws InvocationTargetException, IllegalAccessException {
		if (!ChatMessage.isInstance(message)) return null;
		for (Object m : (List<?>) HudChatMessageHolder$getMessages.invoke(instance)) {
			if ((boolean) ChatMessage$isSimilar.invoke(HudChatMessage$getMessage.invoke(m), message)) {
				return m;
			}
		}
		return null;
	}

	/**
	 *
	 * @param msg this should be of type ChatMessage
	 */
	private static void removeChatMessage(Object instance, Object msg) {
		try {
			// Only the first match is removed, even if several entries are similar.
			Object m = getMessageFromContent(instance, msg);
			if (m != null) {
				((List<?>) HudChatMessageHolder$getMessages.invoke(instance)).remove(m);
				// WindowManager receives the holder's own inner message, not the rebuilt copy.
				WindowManager$onRemoveMessage.invoke(WindowManager$getInstance.invoke(null), HudChatMessage$getMessage.invoke(m));
			}
		} catch (InvocationTargetException | IllegalAccessException ignored) {
		}
	}
}
