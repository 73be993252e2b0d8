package dev.mme.core.implementables;

import net.minecraft.class_3965;

/**
 * This interface is used by implementing a class which will be then managed by {@link InteractionsManager}.<br>
 * This allows to create different classes that handle their own interactions with a block hit result.
 * @see InteractionsManager
 */
public interface Interactable {
    /**
     * Defines the behaviour once an interaction with the given block hit result happens.
     * @param bhr the block hit result being interacted with.
     */
    void onUse(class_3965 bhr);

    /**
     * Registers this class into the {@link InteractionsManager}.
     */
    default void init_interactable() {
        // Registration goes into a HashSet, so calling this twice on the same instance adds it
        // only once; an instance that is never registered is never called on use.
        InteractionsManager.register(this);
    }
}
