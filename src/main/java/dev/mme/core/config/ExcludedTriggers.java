package dev.mme.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the trigger ids whose quest triggers are skipped, starting with one built-in id.
 */
public class ExcludedTriggers extends Config<List<Long>> {
    private static final ExcludedTriggers INSTANCE = new ExcludedTriggers();

    private ExcludedTriggers() {
        super("excluded_triggers.json", new ArrayList<>(List.of(1926347578L)));
    }

    /**
     * A non-numeric remainder throws NumberFormatException; for example "/questtrigger 42" is
     * reduced to "42" and becomes 42L.
     */
    public static boolean isExcluded(String trigger) {
        // triggers can be parsed from the following forms;
        // "/questtrigger triggerid"
        // "questtrigger triggerid"
        // "triggerid"
        // we need to convert these to "triggerid"
        if(trigger.startsWith("/")) {
            trigger = trigger.substring(1);
        }
        if(trigger.startsWith("questtrigger ")) {
            trigger = trigger.substring("questtrigger ".length());
        }
        return INSTANCE.config.contains(Long.parseLong(trigger));
    }
}
