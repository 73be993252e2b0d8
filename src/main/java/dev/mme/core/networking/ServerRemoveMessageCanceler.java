/*
 * JoinedPacketListener singleton that drops every class_7617 packet by returning null, which stops
 * JoinedPacketManager's chain, and passes any other packet through unchanged.
 */
package dev.mme.core.networking;

import dev.mme.core.implementables.listeners.JoinedPacketListener;

import net.minecraft.class_2596;
import net.minecraft.class_7617;

public class ServerRemoveMessageCanceler implements JoinedPacketListener {
    public static final ServerRemoveMessageCanceler INSTANCE = new ServerRemoveMessageCanceler();

    private ServerRemoveMessageCanceler() {}

    @Override
    public class_2596<?> onJoinedPacket(class_2596<?> packet) {
        if (packet instanceof class_7617) return null;
        return packet;
    }
}
