/*
 * Readies the client mod at startup. It forces the static initializers of four classes to run, in
 * array order, then loads saved custom items. A missing save file means there are no items yet;
 * any other read error is logged, and startup goes on.
 */
package dev.mme;

import dev.mme.core.config.Features;
import dev.mme.core.monumenta.ShardManager;
import dev.mme.features.cosmetic.CustomItems;
import dev.mme.features.misc.PseudoChestESP;
import dev.mme.features.tooltip.czcharms.DepthsAbilityInfo;

import java.io.FileNotFoundException;
import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entrypoint: readies what must exist before the first event arrives.
 */
public class MME implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("mmev2");

    @Override
    public void onInitializeClient() {
        // Their static blocks load resources and register listeners.
        for (Class<?> clazz : new Class<?>[] {Features.class, ShardManager.class, PseudoChestESP.class, DepthsAbilityInfo.class}) {
            try {
                // Passing true makes forName run the static block if it has not run yet; a class
                // that is already initialized is not run again.
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                // A listed class that cannot be found stops startup rather than leaving its
                // listeners unregistered.
                throw new IllegalStateException(e);
            }
        }
        try {
            // FileNotFoundException is a subclass of IOException, so its catch has to come before
            // the general one.
            CustomItems.load();
        } catch (FileNotFoundException ignored) {
            // no custom items saved yet
        } catch (IOException e) {
            LOGGER.error("Could not load custom items", e);
        }
        LOGGER.info("MME initialized");
    }
}
