// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): what the server sends in, what the player sends out.
package net.minecraft;

public class class_634 {
    final class_310 client;
    private final class_2535 connection = new class_2535(this);

    public class_634(class_310 client) {
        this.client = client;
    }

    /** Host side: a packet from the server arrives on the connection, which hands it back here. */
    public void receive(class_2596<?> packet) {
        connection.receive(packet);
    }

    /** sendChatCommand, without the leading slash. */
    public void method_45730(String command) {
        // Only shows the command as sent to the server; Minecraft's handler sends a command packet
        // instead.
        client.show("server", "/" + command);
    }

    /** sendChatMessage */
    public void method_45729(String message) {
        client.show("server", message);
    }

    /** The server put the player into a world of that dimension (on login or transfer). */
    public void onGameJoin(class_5321<class_1937> dimension) {
        client.joinWorld(dimension);
    }

    /** The player respawned in that dimension: a new world when the dimension changed. */
    public void onPlayerRespawn(class_5321<class_1937> dimension) {
        if (!dimension.equals(client.field_1687.method_27983())) {
            client.joinWorld(dimension);
        }
    }

    public void onGameMessage(class_2561 message) {
        client.field_1705.method_1743().method_1812(message);
    }

    public void onChatMessage(class_2561 message, class_7469 signature) {
        client.field_1705.method_1743().addMessage(message, signature, null);
    }

    public void onTitle(class_2561 title) {
        client.field_1705.setTitle(title);
    }

    public void onSubtitle(class_2561 subtitle) {
        client.field_1705.setSubtitle(subtitle);
    }

    public void onOverlayMessage(class_2561 message) {
        client.field_1705.method_1758(message, false);
    }

    public void onPlayerListHeader(class_2561 header, class_2561 footer) {
        client.field_1705.method_1750().setHeaderFooter(header, footer);
    }

    public void onBossBar(class_2629 packet) {
        client.field_1705.method_1740().method_1795(packet);
    }
}
