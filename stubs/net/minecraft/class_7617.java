// Stand-in for Minecraft's RemoveMessageS2CPacket (intermediary class_7617): the server deletes a chat message.
package net.minecraft;

public class class_7617 implements class_2596<class_634> {
    private final class_7469 signature;

    public class_7617(class_7469 signature) {
        this.signature = signature;
    }

    @Override
    public void apply(class_634 handler) {
        handler.client.field_1705.method_1743().removeMessage(signature);
    }
}
