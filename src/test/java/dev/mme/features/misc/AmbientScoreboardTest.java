/*
 * Checks the ambient scoreboard sidebar drawn on the HUD. Shard changes reach ShardManager through
 * transfer chat messages and through the dimension keys on join and respawn. Each frame must show
 * the location name, the proxy taken from the player-list header, a date with the shard, and a
 * background rectangle. The title's colour changes with ticks, and nothing is drawn while the
 * feature is off.
 */
package dev.mme.features.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.core.config.Features;
import dev.mme.core.monumenta.ShardManager;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AmbientScoreboardTest {
    private static class_310 mc;

    @BeforeAll
    static void start() {
        mc = GameTest.mc();
        GameTest.tick(1); // the first tick loads shards.json
        // The header supplies the proxy name "proxy-3" that every sidebar check expects.
        mc.method_1562().onPlayerListHeader(class_2561.method_43470("Connected to proxy: <proxy-3> shard: <valley>"), class_2561.method_43470(""));
    }

    // What one rendered frame draws, without the "[hud] " prefix.
    private static List<String> frame() {
        mc.shown.clear();
        mc.render();
        return mc.shown.stream().filter(l -> l.startsWith("[hud] ")).map(l -> l.substring(6)).toList();
    }

    private static String line(String start) {
        return frame().stream().filter(l -> l.startsWith(start)).findFirst().orElse(null);
    }

    private static void assertSidebar(String location, String shard) {
        List<String> frame = frame();
        assertTrue(frame.stream().anyMatch(l -> l.startsWith(" ⏣ " + location + " @")), frame::toString);
        assertTrue(frame.stream().anyMatch(l -> l.startsWith(" Proxy: proxy-3 @")), frame::toString);
        // A date in groups of two digits, then the shard name.
        assertTrue(frame.stream().anyMatch(l -> l.matches(" \\d\\d/\\d\\d/\\d\\d " + shard + " @.*")), frame::toString);
        assertTrue(frame.stream().anyMatch(l -> l.startsWith("rect ")), frame::toString);
    }

    @Test
    void transferMessageShowsSidebar() {
        mc.method_1562().onGameMessage(class_2561.method_43470("Transferring you to isles"));
        assertSidebar("Celsian Isles", "isles");
        // A shard name with a number suffix still maps to the same location as "isles".
        mc.method_1562().onGameMessage(class_2561.method_43470("Transferring you to isles-2"));
        assertEquals("Celsian Isles", ShardManager.getLocation());
    }

    @Test
    void dimensionChangeShowsSidebar() {
        // The location comes from the dimension's path in the monumenta namespace.
        mc.method_1562().onGameJoin(class_5321.of(new class_2960("dimension"), new class_2960("monumenta", "valley")));
        assertSidebar("King's Valley", "valley");
        mc.method_1562().onPlayerRespawn(class_5321.of(new class_2960("dimension"), new class_2960("monumenta", "ring")));
        assertSidebar("Architect's Ring", "ring");
    }

    @Test
    void titleAnimates() {
        mc.method_1562().onGameMessage(class_2561.method_43470("Transferring you to plots"));
        String title = "         MONUMENTA @";
        // The title starts out yellow (#FFFF55).
        assertTrue(line(title).endsWith("#FFFF55"), line(title));
        GameTest.tick(10);
        assertTrue(line(title).endsWith("#FFAA00"), line(title)); // gold highlight on the first letter
        GameTest.tick(32);
        assertTrue(line(title).endsWith("#FFFFFF"), line(title)); // tick 42: white blink
    }

    @Test
    void noSidebarWhenOff() {
        // The finally block turns the feature back on so that other tests still see the sidebar.
        Features.setActive(AmbientScoreboard.INSTANCE, false);
        try {
            mc.method_1562().onGameMessage(class_2561.method_43470("Transferring you to ring"));
            List<String> frame = frame();
            // Neither the title nor the location marker may appear in the frame.
            assertTrue(frame.stream().noneMatch(l -> l.contains("MONUMENTA") || l.contains("⏣")), frame::toString);
        } finally {
            Features.setActive(AmbientScoreboard.INSTANCE, true);
        }
    }
}
