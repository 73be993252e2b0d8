/*
 * Singleton that passes an incoming packet through each JoinedPacketListener in priority order,
 * each one receiving the previous listener's result. Once a listener returns null, the packet is
 * dropped, later listeners are skipped and null is returned.
 */
package dev.mme.core.implementables.managers;

import dev.mme.core.implementables.ImplementableManager;
import dev.mme.core.implementables.listeners.JoinedPacketListener;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_2596;

public class JoinedPacketManager extends ImplementableManager<JoinedPacketListener> {
    public static final JoinedPacketManager INSTANCE = new JoinedPacketManager();

    private JoinedPacketManager() {
        super(JoinedPacketListener.class);
    }

    public class_2596<?> onJoinedPacket(class_2596<?> pkt) {
        // A holder lets the lambda replace the packet, since a lambda cannot reassign a local
        // variable.
        AtomicReference<class_2596<?>> packet = new AtomicReference<>(pkt);
        onEventPrivate(listener -> {
            if (packet.get() == null) return;
            packet.set(listener.onJoinedPacket(packet.get()));
        });
        return packet.get();
    }
}
