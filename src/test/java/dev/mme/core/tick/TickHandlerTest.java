/*
 * Checks dispatch by TickHandler and by ImplementableManager. A plain tick function runs each tick
 * until it returns true. A mapped registration replaces an earlier one under the same name.
 * PingManager calls Ping listeners in order of ListenerPriority, highest first, with the
 * unannotated listener between 10 and -5, and it skips a ToggleableFeature that is not active.
 */
package dev.mme.core.tick;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.mme.GameTest;
import dev.mme.core.config.ToggleableFeature;
import dev.mme.core.implementables.ImplementableManager;
import dev.mme.core.implementables.ListenerPriority;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TickHandlerTest {
    @Test
    void tickFunctionsRunEachTickUntilDone() {
        GameTest.mc();
        int[] runs = new int[3];
        // Returns true on its second run, so it is dropped after two runs and runs[0] ends at 2
        // after three ticks.
        TickHandler.register(() -> ++runs[0] == 2);
        TickHandler.registerMapped("test", () -> runs[1]++);
        // Uses the same name as the previous registration, which is replaced before any tick:
        // runs[1] stays 0, and runs[2] counts all three ticks.
        TickHandler.registerMapped("test", () -> runs[2]++);
        GameTest.tick(3);
        TickHandler.unregister("test");
        assertEquals(2, runs[0]);
        assertEquals(0, runs[1]);
        assertEquals(3, runs[2]);
    }

    interface Ping {
        void ping(List<String> log);
    }

    static class PingManager extends ImplementableManager<Ping> {
        PingManager() {
            super(Ping.class);
        }

        void fire(List<String> log) {
            onEventPrivate(p -> p.ping(log));
        }
    }

    @ListenerPriority(listener = Ping.class, priority = -5)
    static class Low implements Ping {
        static final Low INSTANCE = new Low();
        public void ping(List<String> log) { log.add("low"); }
    }

    @ListenerPriority(listener = Ping.class, priority = 10)
    static class High implements Ping {
        static final High INSTANCE = new High();
        public void ping(List<String> log) { log.add("high"); }
    }

    static class Plain implements Ping {
        static final Plain INSTANCE = new Plain();
        public void ping(List<String> log) { log.add("plain"); }
    }

    static class Disabled implements Ping, ToggleableFeature {
        static final Disabled INSTANCE = new Disabled();
        public void ping(List<String> log) { log.add("disabled"); }
        public String getFeatureId() { return "test.disabled"; }
    }

    @Test
    void managerDispatchesByPriorityAndSkipsDisabledFeatures() {
        GameTest.mc();
        List<String> log = new ArrayList<>();
        // The listeners are never registered here, so the manager has to find them on its own.
        new PingManager().fire(log);
        // "disabled" is missing because "test.disabled" is not an active feature.
        assertEquals(List.of("high", "plain", "low"), log);
    }
}
