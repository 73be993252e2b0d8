// Stand-in for Advanced Chat HUD's ChatWindow: the lines one chat window shows, newest first.
package io.github.darkkronicle.advancedchathud.gui;

import io.github.darkkronicle.advancedchatcore.chat.ChatMessage;
import io.github.darkkronicle.advancedchathud.HudChatMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatWindow {
    private static final int MAX_LINES = 100;
    private final List<HudChatMessage> lines = new ArrayList<>();

    /** A new message goes on top (index 0), an older one (isNew false) at the bottom; trim keeps at most MAX_LINES. */
    public void addMessage(HudChatMessage message, boolean isNew, boolean trim) {
        if (isNew)
            lines.add(0, message);
        else
            lines.add(message);
        if (trim)
            while (lines.size() > MAX_LINES)
                lines.remove(lines.size() - 1);
    }

    /** Removes the lines showing this message. */
    public void removeMessage(ChatMessage message) {
        lines.removeIf(line -> line.getMessage() == message);
    }

    /** Host side. */
    public List<HudChatMessage> getLines() {
        return lines;
    }
}
