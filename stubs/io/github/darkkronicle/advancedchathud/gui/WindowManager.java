// Stand-in for Advanced Chat HUD's WindowManager: hands new and removed messages to its chat windows.
package io.github.darkkronicle.advancedchathud.gui;

import io.github.darkkronicle.advancedchatcore.chat.ChatMessage;
import io.github.darkkronicle.advancedchathud.HudChatMessage;

import java.util.List;

public class WindowManager {
    private static final WindowManager INSTANCE = new WindowManager();
    /**
     * Holds one fixed window; Advanced Chat HUD lets the player open and close windows.
     */
    private final List<ChatWindow> windows = List.of(new ChatWindow());

    public static WindowManager getInstance() {
        return INSTANCE;
    }

    public void onNewMessage(HudChatMessage message) {
        for (ChatWindow window : windows)
            window.addMessage(message, true, true);
    }

    public void onRemoveMessage(ChatMessage message) {
        for (ChatWindow window : windows)
            window.removeMessage(message);
    }

    /** Host side. */
    public List<ChatWindow> getWindows() {
        return windows;
    }
}
