/*
 * Singleton that relays boss bar events to every active BossBarListener and keeps a static map
 * from each bar's UUID to its last known name, which getName serves.
 */
package dev.mme.core.networking;

import dev.mme.core.implementables.ImplementableManager;
import dev.mme.core.implementables.listeners.BossBarListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_345;

public class BossBarManager extends ImplementableManager<BossBarListener> {
    public static final BossBarManager INSTANCE = new BossBarManager();

    private BossBarManager() {
        super(BossBarListener.class);
    }

    private static final Map<UUID, class_2561> UUID_TO_NAME = new HashMap<>();

    public enum BossBarEvent {
        ADD,
        REMOVE,
        UPDATE_PERCENT,
        UPDATE_NAME,
        UPDATE_STYLE,
        UPDATE_PROPERTIES
    }

    public static class_2561 getName(UUID barUUID) { return UUID_TO_NAME.get(barUUID); }

    public void onBossBar(BossBarEvent event, UUID uuid, class_345 bar) {
        // The name is stored before listeners run, so they can read it through getName; these
        // three events read it from the bar, so the bar must not be null for them.
        if (event == BossBarEvent.ADD || event == BossBarEvent.UPDATE_NAME || event == BossBarEvent.UPDATE_STYLE)
                UUID_TO_NAME.put(uuid, bar.method_5414());
        INSTANCE.onEventPrivate(l -> l.onBossBar(uuid, event, bar));
        // The entry is removed only after listeners run, so REMOVE listeners, whose bar is null,
        // can still look up the name.
        if (event == BossBarEvent.REMOVE) UUID_TO_NAME.remove(uuid);
    }
}
