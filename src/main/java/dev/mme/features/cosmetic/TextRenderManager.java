package dev.mme.features.cosmetic;

import java.awt.Color;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5251;
import net.minecraft.class_5481;

/**
 * Manages text rendering suffixes
 * Use {@link #applyAll(class_5481, int, int)} to apply all the text rendering suffixes
 * Or use rendering suffixes you need individually
 */
public abstract class TextRenderManager {

    /**
     * Marker colours built through the private (int, String) constructor. The int is a parameter
     * for the matching pass, and each pass recognises its colour by name only.
     */
    public static final class_5251 RAINBOW;
    public static final class_5251 CORRUPTED;
    public static final Constructor<class_5251> TextColorCons;

    static {
        // A reflection failure is rethrown unchecked, so class initialisation fails instead of
        // leaving these constants unset.
        try {
            Constructor<class_5251> cons = class_5251.class.getDeclaredConstructor(int.class, String.class);
            cons.setAccessible(true);
            TextColorCons = cons;
            RAINBOW = cons.newInstance(3000, "RAINBOW"); // 3 seconds
            CORRUPTED = cons.newInstance(50, "CORRUPTED"); // 0-100%, chance per char to stay unobfuscated on each draw
        } catch (NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Apply all the text rendering suffixes <code><br></code>
     * Currently, below suffixes are supported: <b>Rainbow, Corrupted</b>
     */
    public static class_5481 applyAll(class_5481 sequence, int x, int y) {
        // Each pass rewrites only characters whose colour carries its own name and passes all
        // others through unchanged.
        sequence = applyCorrupted(sequence);
        sequence = applyRainbow(sequence, x, y);
        return sequence;
    }


    /**
     * TextColor name - "RAINBOW" <code><br></code>
     * 3 seconds every round <code><br></code><br>
     * Note: Every character with "RAINBOW" color will be drawn independently! <code><br></code>
     * So we need the real drawn X. Be careful when rendering text with one string!
     */
    public static class_5481 applyRainbow(class_5481 sequence, int x, int y) {
        // A one-element array lets the lambda keep a running X across the characters of one draw.
        final int[] combinedX = {x};
        return sink -> sequence.accept((index, style, codePoint) -> {
            if (style.method_10973() == null) return sink.accept(index, style, codePoint);
            if (style.method_10973().method_27721() == null) return sink.accept(index, style, codePoint);

            if (!(style.method_10973().method_27721().equals("RAINBOW"))) return sink.accept(index, style, codePoint);
            // Restarting at the given x on index 0 makes every replay of the sequence begin from
            // the same position.
            if (index == 0) combinedX[0] = x;
            // Hue is ((now - x*10 - y*10) mod period) / period. With period 3000, a character 15
            // px further right runs 150 ms behind, which shifts its hue by 0.05.
            int rgb = Color.HSBtoRGB((float) ((System.currentTimeMillis() - combinedX[0] * 10 - y * 10) % style.method_10973().method_27716()) / style.method_10973().method_27716(), 0.8f, 0.95f);
            // Advance by this character's width in its own style, so the next character's hue
            // matches where it is actually drawn.
            combinedX[0] += class_310.method_1551().field_1772.method_27525(class_2561.method_43470(new String(Character.toChars(codePoint))).method_10862(style));
            return sink.accept(index, style.method_27703(class_5251.method_27717(rgb)), codePoint);
        });

    }


    /**
     * TextColor name - "CORRUPTED" <code><br></code>
     * 0-100% chance for every character that has "CORRUPTED" color to stay unobfuscated on each draw <code><br></code>
     */
    public static class_5481 applyCorrupted(class_5481 sequence) {
        return sink -> sequence.accept((index, style, codePoint) -> {
            if (style.method_10973() == null) return sink.accept(index, style, codePoint);
            if (style.method_10973().method_27721() == null) return sink.accept(index, style, codePoint);

            if (!(style.method_10973().method_27721().equals("CORRUPTED"))) return sink.accept(index, style, codePoint);
            boolean obf = Math.random() * 100 > style.method_10973().method_27716();
            return sink.accept(index, style.method_10977(class_124.field_1079).method_10982(true).method_36141(obf), codePoint);
        });

    }

}
