package dev.mme.features.strikes.triggers;

import net.minecraft.class_2561;

/**
 * A condition on a received text (chat, title, action bar, boss bar name) that marks a split.
 */
public interface Trigger {
    /**
     * Splits asks only the trigger at its current index.
     */
    boolean matches(class_2561 text);
}
