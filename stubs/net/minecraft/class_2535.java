// Stand-in for Minecraft's ClientConnection (intermediary class_2535): hands each packet the server sends to the network handler.
package net.minecraft;

public class class_2535 {
    private final class_634 handler;

    public class_2535(class_634 handler) {
        this.handler = handler;
    }

    /** Host side: a packet arrives from the server. */
    public void receive(class_2596<?> packet) {
        method_10759(packet, handler);
    }

    /** handlePacket: the packet applies itself to the handler. */
    @SuppressWarnings("unchecked")
    private static void method_10759(class_2596<?> packet, class_634 handler) {
        ((class_2596<class_634>) packet).apply(handler);
    }
}
