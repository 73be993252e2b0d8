// Stand-in for Advanced Chat Core's MessageOwner: the player who sent a chat message.
package io.github.darkkronicle.advancedchatcore.chat;

public record MessageOwner(String name) {
}
