// Stand-in for Minecraft's InGameHud (intermediary class_329): chat, boss bars, tab list, titles and the action bar.
package net.minecraft;

public class class_329 {
    private final class_310 client;
    private final class_338 chatHud;
    private final class_337 bossBarHud = new class_337();
    private final class_355 playerListHud = new class_355();
    private int ticks;

    public class_329(class_310 client) {
        this.client = client;
        this.chatHud = new class_338(client);
    }

    public class_338 method_1743() {
        return chatHud;
    }

    public class_337 method_1740() {
        return bossBarHud;
    }

    /** getPlayerListHud */
    public class_355 method_1750() {
        return playerListHud;
    }

    /** setOverlayMessage: the action bar; null clears it. */
    public void method_1758(class_2561 message, boolean tinted) {
        // tinted is ignored here; Minecraft cycles the action bar's colour when it is set.
        client.show("actionbar", message == null ? "" : message.getString());
    }

    public void setTitle(class_2561 title) {
        client.show("title", title.getString());
    }

    public void setSubtitle(class_2561 subtitle) {
        client.show("subtitle", subtitle.getString());
    }

    /** render: the stand-in draws nothing of its own; the mod's overlays draw at its end. */
    public void method_1753(class_332 context, float tickDelta) {
    }

    public int getTicks() {
        return ticks;
    }

    public void tick() {
        ticks++;
    }
}
