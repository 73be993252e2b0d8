package dev.mme.core.implementables;

import dev.mme.core.config.ToggleableFeature;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_3965;

/**
 * The {@link InteractionsManager} invokes every registered class with the defined method behaviors of the {@link Interactable} interface.
 * @see Interactable
 */
public abstract class InteractionsManager {
    /**
     * A {@link Set} containing every {@link Interactable} class.
     */
    private static final Set<Interactable> interactables = new HashSet<>();

    /**
     * Registers a {@link Interactable} into the {@link InteractionsManager#interactables}.
     * @param interactable instance of the class to be added.
     */
    public static <T extends Interactable> void register(T interactable) {
        // Duplicates are dropped by the set's equality, and there is no removal, so a registered
        // instance stays for the life of the process.
        interactables.add(interactable);
    }

    /**
     * Invokes every class, skipping inactive {@link ToggleableFeature}s, registered into the {@link InteractionsManager#interactables} and calls their {@link Interactable#onUse(class_3965)} method.
     * @param bhr the block hit result being interacted with.
     */
    public static void onUse(class_3965 bhr) {
        // HashSet order is unspecified, so no interactable may rely on running before or after
        // another.
        for (Interactable interactable : interactables) {
            // Only features implementing ToggleableFeature can be switched off here; any other
            // interactable runs on every use.
            if (interactable instanceof ToggleableFeature feature) {
                if (!feature.isFeatureActive()) {
                    continue;
                }
            }

            interactable.onUse(bhr);
        }
    }
}
