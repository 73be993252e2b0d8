/*
 * Callback that takes a packet and returns the packet to pass on, or null.
 */
package dev.mme.core.implementables.listeners;

import net.minecraft.class_2596;

public interface JoinedPacketListener {
    class_2596<?> onJoinedPacket(class_2596<?> packet);
}
