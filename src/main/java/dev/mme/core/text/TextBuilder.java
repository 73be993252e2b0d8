package dev.mme.core.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

/**
 * Builds a text piece by piece; each style call applies to the last piece appended.
 */
public class TextBuilder {
    // Click events of built texts that run code in the client instead of sending a command.
    private static final String CUSTOM_CLICK_PREFIX = "/mme$click ";
    /**
     * A random UUID per event keys the runnable. Entries are never removed here.
     */
    private static final Map<String, Runnable> customClickEvents = new ConcurrentHashMap<>();

    private final List<class_5250> pieces = new ArrayList<>();

    public TextBuilder() { }

    // § codes in the string format it, as they do in the server's texts.
    public TextBuilder(String text) {
        append(text);
    }

    public TextBuilder append(String text) {
        pieces.add(class_2561.method_43470(text));
        return this;
    }

    public TextBuilder append(class_2561 text) {
        // The text is added under a new piece, so later style calls act on that piece.
        pieces.add(class_2561.method_43473().method_10852(text));
        return this;
    }

    public TextBuilder withFormat(class_124 format) {
        last().method_27692(format);
        return this;
    }

    public TextBuilder withColor(int rgb) {
        last().method_27694(style -> style.method_36139(rgb));
        return this;
    }

    public TextBuilder resetMarkdowns() {
        // Clears five style flags on the last piece only; earlier pieces keep theirs.
        last().method_27694(style -> style.method_10982(false).method_10978(false).method_30938(false).method_36140(false).method_36141(false));
        return this;
    }

    public TextBuilder withCustomClickEvent(Runnable onClick) {
        String id = UUID.randomUUID().toString();
        customClickEvents.put(id, onClick);
        // The click value is the prefix plus this id, which is how runCustomClickEvent finds the
        // runnable.
        last().method_27694(style -> style.method_10958(new class_2558(class_2558.class_2559.field_11750, CUSTOM_CLICK_PREFIX + id)));
        return this;
    }

    public TextBuilder withShowItemHover(class_1799 stack) {
        last().method_27694(style -> style.method_10949(new class_2568(class_2568.class_5247.field_24343, new class_2568.class_5249(stack))));
        return this;
    }

    public class_2561 build() {
        class_5250 text = class_2561.method_43473();
        // Pieces are joined in append order as siblings under one empty root.
        pieces.forEach(text::method_10852);
        return text;
    }

    public String toJson() {
        return class_2561.class_2562.method_10867(build());
    }

    // Runs the code behind a custom click event; false for any other click event.
    public static boolean runCustomClickEvent(@Nullable class_2558 event) {
        // Null, or any click value without the prefix, is left for normal handling.
        if (event == null || !event.method_10844().startsWith(CUSTOM_CLICK_PREFIX)) return false;
        Runnable onClick = customClickEvents.get(event.method_10844().substring(CUSTOM_CLICK_PREFIX.length()));
        if (onClick != null) onClick.run();
        // True even when the id is unknown, so a prefixed click is always taken as handled.
        return true;
    }

    private class_5250 last() {
        // Style calls on an empty builder act on a blank piece rather than failing.
        if (pieces.isEmpty()) append("");
        return pieces.get(pieces.size() - 1);
    }
}
