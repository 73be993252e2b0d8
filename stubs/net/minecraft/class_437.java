// Stand-in for Minecraft's Screen (intermediary class_437): an open screen with its title; modifier keys held.
package net.minecraft;

public class class_437 implements class_4068 {
    public static boolean controlHeld;
    public static boolean shiftHeld;
    protected final class_2561 title;
    protected class_310 field_22787;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public static boolean method_25441() {
        return controlHeld;
    }

    public static boolean method_25442() {
        return shiftHeld;
    }

    /** Called by the client when the screen opens. */
    public void init(class_310 client) {
        field_22787 = client;
        field_22793 = client.field_1772;
        method_25426();
    }

    protected void method_25426() {
    }

    /** removed: called by the client when the screen closes or another replaces it. */
    public void method_25432() {
    }

    /** handleTextClick: a RUN_COMMAND click sends its command to the server, as the player would; true when handled. */
    public boolean method_25430(class_2583 style) {
        class_2558 click = style == null ? null : style.method_10970();
        // Only RUN_COMMAND here; Minecraft also handles links, files, suggestions and copying.
        if (click == null || click.method_10845() != class_2558.class_2559.field_11750 || !click.method_10844().startsWith("/")) {
            return false;
        }
        field_22787.method_1562().method_45730(click.method_10844().substring(1));
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
    }
}
