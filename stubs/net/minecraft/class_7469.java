// Stand-in for Minecraft's MessageSignatureData (intermediary class_7469): a chat message's signature.
package net.minecraft;

public record class_7469(byte[] data) {
}
