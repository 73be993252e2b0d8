package dev.mme.utils;

import dev.mme.core.text.TextBuilder;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

/**
 * Messages the mod shows to the player or sends to the server.
 */
public class ChatUtils {
    public static void logInfo(class_2561 text) {
        // Shown in the client's chat only; nothing goes to the server.
        class_310.method_1551().field_1705.method_1743().method_1812(new TextBuilder("[MME] ").withFormat(class_124.field_1080).append(text).build());
    }

    public static void logInfo(String text) {
        logInfo(class_2561.method_43470(text));
    }

    // A null text clears the action bar.
    public static void actionbar(@Nullable class_2561 text, boolean tinted) {
        class_310.method_1551().field_1705.method_1758(text == null ? class_2561.method_43473() : text, tinted);
    }

    // Sends a command to the server; a leading slash is dropped.
    public static void command(String command) {
        // method_45730 takes the command without its slash, so "/spawn" and "spawn" send the same.
        class_310.method_1551().method_1562().method_45730(command.startsWith("/") ? command.substring(1) : command);
    }
}
