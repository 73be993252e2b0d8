package dev.mme.utils;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * Shortcuts to an item stack's data.
 */
public class ItemStackUtils {
    // The display.Lore lines of the stack, each a JSON text.
    public static List<class_2561> getLore(class_1799 stack) {
        // Delegates to Utils.getLore; a stack without a display tag gives an empty list.
        return Utils.getLore(stack);
    }
}
