/*
 * Checks that boss bar packets passed to the client's network handler reach every BossBarListener,
 * each time with the bar's current name. It also checks that Splits matches its triggers against
 * boss bar names, not only chat. Recorder turns each event into a line of text. In the second
 * part, Splits' config is set by reflection and replaced with an empty one in finally.
 */
package dev.mme.features.strikes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.core.config.Features;
import dev.mme.core.implementables.listeners.BossBarListener;
import dev.mme.core.networking.BossBarManager;
import dev.mme.features.strikes.triggers.RegexTrigger;
import dev.mme.utils.Reflections;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_2629;
import net.minecraft.class_310;
import net.minecraft.class_345;
import net.minecraft.class_634;

import org.junit.jupiter.api.Test;

class BossbarEventsTest {
    // Found by BossBarManager's class scan through its INSTANCE.
    static class Recorder implements BossBarListener {
        static final Recorder INSTANCE = new Recorder();
        final List<String> seen = new ArrayList<>();

        @Override
        public void onBossBar(UUID uuid, BossBarManager.BossBarEvent event, class_345 bar) {
            // Records the event, the name BossBarManager holds for the id, and " bar" when a bar
            // object is passed; REMOVE comes with no bar but still reports the last name, Wave 2.
            seen.add(event + " " + BossBarManager.getName(uuid).getString() + (bar == null ? "" : " bar"));
        }
    }

    private static class_2629 add(UUID id, String name) {
        // Builds an ADD packet with full progress, red colour and the PROGRESS style.
        return class_2629.add(id, class_2561.method_43470(name), 1f, class_1259.class_1260.RED, class_1259.class_1261.PROGRESS);
    }

    @Test
    void barEventsReachListenersWithNameAndSplitsMatchBarNames() {
        class_310 mc = GameTest.mc();
        class_634 net = mc.method_1562();
        UUID id = UUID.randomUUID();
        Recorder.INSTANCE.seen.clear();
        net.onBossBar(add(id, "Wave 1"));
        net.onBossBar(class_2629.updateName(id, class_2561.method_43470("Wave 2")));
        net.onBossBar(class_2629.updateProgress(id, 0.5f));
        net.onBossBar(class_2629.remove(id));
        // One entry per packet, in arrival order, with the renamed title showing in every later
        // event.
        assertEquals(List.of("ADD Wave 1 bar", "UPDATE_NAME Wave 2 bar", "UPDATE_PERCENT Wave 2 bar", "REMOVE Wave 2"),
                Recorder.INSTANCE.seen);

        Features.setActive(Splits.INSTANCE, true);
        // Three regex triggers replace the config, and the list is mutable; the first trigger
        // anchors at the start of the text.
        Reflections.setFieldForced(Splits.INSTANCE, "config", new Splits.cfg(new ArrayList<>(List.of(
                new RegexTrigger("^Strike begins"), new RegexTrigger("Boss phase \\d"), new RegexTrigger("Victory")))));
        try {
            // Called both before the scenario and in the finally, each time with this test's
            // config in place.
            Splits.INSTANCE.shutdown();
            mc.shown.clear();
            net.onGameMessage(class_2561.method_43470("Strike begins"));
            // The name still begins with a colour code, and the unanchored pattern finds "Boss
            // phase 1" inside it, giving the first split.
            net.onBossBar(add(id, "§cBoss phase 1"));
            net.onBossBar(class_2629.remove(id));
            // The split must read 0:0 and one digit of seconds, with milliseconds, since it
            // follows the start within this test.
            assertTrue(mc.shown.stream().anyMatch(s -> s.matches("\\[chat] \\[MME] Split 1: 0:0\\d\\.\\d{3}")), mc.shown.toString());
        } finally {
            Splits.INSTANCE.shutdown();
            Reflections.setFieldForced(Splits.INSTANCE, "config", new Splits.cfg(new ArrayList<>()));
        }
    }
}
