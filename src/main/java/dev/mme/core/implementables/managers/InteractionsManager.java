/*
 * Singleton that forwards each block use to every Interactable implementation in descending
 * ListenerPriority order, skipping any ToggleableFeature that is inactive, through the shared
 * onEventPrivate dispatch.
 */
package dev.mme.core.implementables.managers;

import dev.mme.core.implementables.ImplementableManager;
import dev.mme.core.implementables.listeners.Interactable;

import net.minecraft.class_2680;
import net.minecraft.class_3965;

public class InteractionsManager extends ImplementableManager<Interactable> {
    public static final InteractionsManager INSTANCE = new InteractionsManager();

    private InteractionsManager() {
        super(Interactable.class);
    }

    public void onUse(class_3965 blockHitResult, class_2680 blockState) {
        onEventPrivate(interactable -> interactable.onUse(blockHitResult, blockState));
    }
}
