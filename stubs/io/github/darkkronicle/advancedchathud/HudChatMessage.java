// Stand-in for Advanced Chat HUD's HudChatMessage: a chat message as the HUD keeps it.
package io.github.darkkronicle.advancedchathud;

import io.github.darkkronicle.advancedchatcore.chat.ChatMessage;

public class HudChatMessage {
    private final ChatMessage message;

    public HudChatMessage(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
