/*
 * Callback invoked with a block hit result and that block's state.
 */
package dev.mme.core.implementables.listeners;

import net.minecraft.class_2680;
import net.minecraft.class_3965;

public interface Interactable {
    void onUse(class_3965 blockHitResult, class_2680 blockState);
}
