// Stand-in for Advanced Chat Core's ChatMessage: one chat message with its texts, owner and creation tick, made by a builder.
package io.github.darkkronicle.advancedchatcore.chat;

import io.github.darkkronicle.advancedchatcore.util.Color;

import java.time.LocalTime;
import java.util.Objects;

import net.minecraft.class_2561;

public class ChatMessage {
    private class_2561 displayText;
    private class_2561 originalText;
    private MessageOwner owner;
    private int id;
    private int width;
    private int creationTick;
    private LocalTime time;
    private Color backgroundColor;

    public static ChatMessageBuilder builder() {
        return new ChatMessageBuilder();
    }

    /** The same text from the same owner, added on the same tick; id, width, time and colour do not count. */
    public boolean isSimilar(ChatMessage other) {
        return originalText.getString().equals(other.originalText.getString())
                && Objects.equals(owner, other.owner) && creationTick == other.creationTick;
    }

    /** Host side. */
    public class_2561 getDisplayText() {
        return displayText;
    }

    public static class ChatMessageBuilder {
        private final ChatMessage message = new ChatMessage();

        public ChatMessageBuilder displayText(class_2561 text) {
            message.displayText = text;
            return this;
        }

        public ChatMessageBuilder originalText(class_2561 text) {
            message.originalText = text;
            return this;
        }

        public ChatMessageBuilder owner(MessageOwner owner) {
            message.owner = owner;
            return this;
        }

        public ChatMessageBuilder id(int id) {
            message.id = id;
            return this;
        }

        public ChatMessageBuilder width(int width) {
            message.width = width;
            return this;
        }

        public ChatMessageBuilder creationTick(int tick) {
            message.creationTick = tick;
            return this;
        }

        public ChatMessageBuilder time(LocalTime time) {
            message.time = time;
            return this;
        }

        public ChatMessageBuilder backgroundColor(Color color) {
            message.backgroundColor = color;
            return this;
        }

        public ChatMessage build() {
            return message;
        }
    }
}
