/*
 * Keeps each boss bar's latest name by UUID and forwards every boss bar event, with that name, to
 * Splits while Splits is active.
 */
package dev.mme.core.networking;

import dev.mme.features.strikes.Splits;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_345;

public abstract class BossbarHandler {
    private static final Map<UUID, class_2561> UUID_TO_NAME = new HashMap<>();

    public enum BossbarEvent {
        ADD,
        REMOVE,
        UPDATE_PERCENT,
        UPDATE_NAME,
        UPDATE_STYLE,
        UPDATE_PROPERTIES
    }

    public static void onBossbar(BossbarEvent event, UUID uuid, class_345 clientBossBar) {
        if (event == BossbarEvent.ADD || event == BossbarEvent.UPDATE_NAME || event == BossbarEvent.UPDATE_STYLE) {
            // The name is refreshed only on these three events, so percent and property updates
            // reuse the stored name.
            UUID_TO_NAME.put(uuid, clientBossBar.method_5414());
        }

        if (Splits.INSTANCE.isFeatureActive()) {
            // An event for a UUID with no stored name passes null here.
            Splits.INSTANCE.onBossbar(UUID_TO_NAME.get(uuid), event);
        }

        // The entry is removed only after forwarding, so Splits still receives the name of the bar
        // being removed.
        if (event == BossbarEvent.REMOVE) {
            UUID_TO_NAME.remove(uuid);
        }
    }
}
