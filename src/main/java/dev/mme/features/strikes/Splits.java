package dev.mme.features.strikes;

import dev.mme.core.config.Config;
import dev.mme.core.config.ToggleableFeature;
import dev.mme.core.implementables.listeners.BossBarListener;
import dev.mme.core.networking.BossBarManager;
import dev.mme.core.networking.BossbarHandler;
import dev.mme.features.strikes.triggers.Trigger;
import dev.mme.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_345;

/**
 * Times a run through the configured triggers: the first match starts it, each next one records a
 * split, the last one ends it.
 */
public class Splits extends Config<Splits.cfg> implements ToggleableFeature, BossBarListener {

    public static final Splits INSTANCE = new Splits();

    private Splits() {
        super("splits.json", new cfg(new ArrayList<>()), true);
    }

    public static class cfg {
        /**
         * Order matters: the first entry starts the run, the last one ends it.
         */
        private final List<Trigger> splits;

        cfg(List<Trigger> splits) {
            this.splits = splits;
        }
    }

    // Index of the next trigger to match; 0 when no run is in progress.
    private int next = 0;
    private long start;

    @Override
    public String getFeatureId() {
        return "splits";
    }

    public void onChat(class_2561 message) {
        onText(message);
    }

    public void onTitle(class_2561 title) {
        onText(title);
    }

    public void onSubtitle(class_2561 subtitle) {
        onText(subtitle);
    }

    public void onActionbar(class_2561 actionbar) {
        onText(actionbar);
    }

    public void onBossbar(class_2561 name, BossbarHandler.BossbarEvent event) {
        // A boss bar with no name cannot match and is skipped.
        if (name != null) onText(name);
    }

    @Override
    public void onBossBar(UUID uuid, BossBarManager.BossBarEvent event, class_345 bar) {
        // Converted by constant name, so both enums must share names; valueOf throws
        // IllegalArgumentException otherwise.
        onBossbar(BossBarManager.getName(uuid), BossbarHandler.BossbarEvent.valueOf(event.name()));
    }

    /**
     * Shares a lock with shutdown, so a reset cannot fall between the check and the increment.
     */
    private synchronized void onText(class_2561 text) {
        List<Trigger> triggers = config.splits;
        // With no triggers configured, nothing ever matches. Only the trigger at next is tested.
        if (next >= triggers.size() || !triggers.get(next).matches(text)) return;
        long now = System.currentTimeMillis();
        // The first trigger starts the clock and prints nothing.
        if (next == 0) start = now;
        int split = next++;
        // State is updated before printing, since our own chat line comes back through onChat.
        if (next == triggers.size()) {
            next = 0;
            ChatUtils.logInfo(String.format(Locale.US, "Run finished: %s", format(now - start)));
        } else if (split > 0) {
            ChatUtils.logInfo(String.format(Locale.US, "Split %d: %s", split, format(now - start)));
        }
    }

    // Drops a run in progress.
    public synchronized void shutdown() {
        next = 0;
    }

    private static String format(long ms) {
        // Minutes unpadded: 83456 ms gives "1:23.456".
        return String.format(Locale.US, "%d:%02d.%03d", ms / 60000, ms / 1000 % 60, ms % 1000);
    }
}
