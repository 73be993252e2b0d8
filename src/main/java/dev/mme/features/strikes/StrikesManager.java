package dev.mme.features.strikes;

import dev.mme.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;

/**
 * Follows the strike clock the server shows in the action bar.
 */
public class StrikesManager {
    private static final Pattern CLOCK = Pattern.compile("(\\d+):(\\d{2})");
    /**
     * -1 before any reading, so the first clock never ends a run.
     */
    private static int lastClock = -1;

    public static void onActionbar(class_2561 actionbar) {
        Matcher m = CLOCK.matcher(Utils.stripFormatting(actionbar.getString()));
        if (!m.find()) return;
        // "12:34" gives 12 * 60 + 34 = 754 seconds.
        int clock = Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
        // The clock going back means a new strike has begun, so a run in progress is over.
        if (clock < lastClock) Splits.INSTANCE.shutdown();
        lastClock = clock;
    }
}
