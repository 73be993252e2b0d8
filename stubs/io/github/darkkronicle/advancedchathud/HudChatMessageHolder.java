// Stand-in for Advanced Chat HUD's HudChatMessageHolder: every message the HUD got, newest first; passes new ones to the windows.
package io.github.darkkronicle.advancedchathud;

import io.github.darkkronicle.advancedchatcore.chat.ChatMessage;
import io.github.darkkronicle.advancedchatcore.util.SearchUtils;
import io.github.darkkronicle.advancedchathud.gui.WindowManager;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class HudChatMessageHolder {
    private static final HudChatMessageHolder INSTANCE = new HudChatMessageHolder();
    private final List<HudChatMessage> messages = new ArrayList<>();

    public static HudChatMessageHolder getInstance() {
        return INSTANCE;
    }

    public List<HudChatMessage> getMessages() {
        return messages;
    }

    /** Host side: a line the chat HUD added on the given tick. */
    public void addMessage(class_2561 text, int creationTick) {
        ChatMessage message = ChatMessage.builder().displayText(text).originalText(text)
                .owner(SearchUtils.getAuthor(class_310.method_1551().method_1562(), text.getString()))
                .creationTick(creationTick).time(LocalTime.now()).build();
        HudChatMessage hudMessage = new HudChatMessage(message);
        messages.add(0, hudMessage);
        WindowManager.getInstance().onNewMessage(hudMessage);
    }
}
