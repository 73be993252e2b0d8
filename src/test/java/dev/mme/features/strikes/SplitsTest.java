/*
 * Tests Splits by feeding titles, chat and overlay messages through the network handler and
 * reading back only the lines the mod prints with its [MME] prefix. Triggers fire only in their
 * configured order. The first one starts a run, a later one prints a split, and the last prints
 * the finished run time. The config is swapped in by reflection and replaced with an empty one in
 * finally, so other tests see no triggers.
 */
package dev.mme.features.strikes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.core.config.Features;
import dev.mme.features.strikes.triggers.RegexTrigger;
import dev.mme.utils.FS;
import dev.mme.utils.Reflections;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.junit.jupiter.api.Test;

class SplitsTest {
    private static List<String> ours(class_310 mc) {
        // 13 is the length of "[chat] [MME] ", so each kept line loses exactly that prefix.
        return mc.shown.stream().filter(s -> s.startsWith("[chat] [MME] ")).map(s -> s.substring(13)).toList();
    }

    @Test
    void triggersSplitInOrderAndAClockGoingBackDropsTheRun() throws Exception {
        class_310 mc = GameTest.mc();
        class_634 net = mc.method_1562();
        Features.setActive(Splits.INSTANCE, true);
        // The triggers go through the file and back, so they must come back as RegexTriggers.
        FS.writeJsonFile(new Splits.cfg(new ArrayList<>(List.of(new RegexTrigger("^Strike begins"),
                new RegexTrigger("Boss phase \\d"), new RegexTrigger("Victory")))), "splits.json");
        // The saved file must name each trigger's type, or reading it back could not rebuild
        // RegexTriggers.
        assertTrue(Files.readString(FS.locate("splits.json").toPath()).contains("\"RegexTrigger\""));
        Reflections.setFieldForced(Splits.INSTANCE, "config", FS.readJsonFile(Splits.cfg.class, "splits.json"));
        try {
            Splits.INSTANCE.shutdown();
            mc.shown.clear();
            net.onTitle(class_2561.method_43470("Victory")); // not the next trigger
            // With ^ anchoring the pattern, this matches only if the §a colour code is left out of
            // the text that is matched.
            net.onGameMessage(class_2561.method_43470("§aStrike begins now"));
            net.onTitle(class_2561.method_43470("Boss phase 1"));
            // Overlay text counts as well; the last trigger ends the run with the total time.
            net.onOverlayMessage(class_2561.method_43470("§6Victory!"));
            List<String> lines = ours(mc);
            // Worked: the early Victory prints nothing, so only the phase split and the finish
            // line remain.
            assertEquals(2, lines.size(), lines.toString());
            assertTrue(lines.get(0).matches("Split 1: 0:0\\d\\.\\d{3}"), lines.get(0));
            assertTrue(lines.get(1).matches("Run finished: 0:0\\d\\.\\d{3}"), lines.get(1));

            mc.shown.clear();
            net.onGameMessage(class_2561.method_43470("Strike begins"));
            // The overlay timer going from 12:05 back to 0:03 drops the running run, so the phase
            // 2 trigger afterwards prints nothing.
            net.onOverlayMessage(class_2561.method_43470("Time 12:05"));
            net.onOverlayMessage(class_2561.method_43470("Time 0:03")); // a new strike
            net.onTitle(class_2561.method_43470("Boss phase 2"));
            assertEquals(List.of(), ours(mc));
        } finally {
            Reflections.setFieldForced(Splits.INSTANCE, "config", new Splits.cfg(new ArrayList<>()));
        }
    }

    @Test
    void aTriggerThatDoesNotCompileNeverMatches() {
        class_310 mc = GameTest.mc();
        Features.setActive(Splits.INSTANCE, true);
        // "Boss (" has an unclosed group and cannot compile; the list is immutable, which is
        // enough here because nothing adds to it.
        Reflections.setFieldForced(Splits.INSTANCE, "config", new Splits.cfg(List.of(new RegexTrigger("Strike begins"), new RegexTrigger("Boss ("))));
        try {
            Splits.INSTANCE.shutdown();
            mc.method_1562().onGameMessage(class_2561.method_43470("Strike begins"));
            mc.method_1562().onGameMessage(class_2561.method_43470("Boss (phase 1)"));
            // The message still reaches chat unchanged.
            assertTrue(mc.shown.contains("[chat] Boss (phase 1)"), mc.shown::toString);
        } finally {
            Splits.INSTANCE.shutdown();
            Reflections.setFieldForced(Splits.INSTANCE, "config", new Splits.cfg(new ArrayList<>()));
        }
    }
}
