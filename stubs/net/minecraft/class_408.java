// Stand-in for Minecraft's ChatScreen (intermediary class_408): the chat input that sends messages and commands.
package net.minecraft;

public class class_408 extends class_437 {
    public class_408(String originalChatText) {
        super(class_2561.method_43471("chat_screen.title"));
    }

    /** Trims, collapses runs of whitespace and cuts the message to 256 characters. */
    public String normalize(String chatText) {
        String text = chatText.trim().replaceAll("\\s+", " ");
        return text.length() > 256 ? text.substring(0, 256) : text;
    }

    /** The player presses enter: the normalized text goes out as a command or a chat message. */
    public void sendMessage(String chatText) {
        String text = normalize(chatText);
        if (text.isEmpty()) {
            return;
        }
        class_634 handler = class_310.method_1551().method_1562();
        if (text.startsWith("/")) {
            handler.method_45730(text.substring(1));
        } else {
            handler.method_45729(text);
        }
    }
}
