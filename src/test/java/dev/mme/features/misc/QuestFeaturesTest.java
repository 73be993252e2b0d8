/*
 * Drives the quest trigger feature by feeding chat messages whose click events run /questtrigger
 * commands. It then presses sneak or hotbar keys and ticks the game. Lines recorded in mc.shown,
 * tagged [actionbar], [chat] or [server], show what the player was told and what was sent. setUp
 * waits for the feature to be active, then clears stored triggers and the record, so each test
 * starts with no offers. Timing matters: offerAndSneak aligns to an even tick, and tickUntil polls
 * with sleeps because a waiting task runs on another thread.
 */
package dev.mme.features.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.core.config.Features;
import dev.mme.core.text.TextBuilder;
import dev.mme.utils.Utils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_408;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuestFeaturesTest {
    /**
     * Key code the tests press and release as the sneak key.
     */
    private static final int SNEAK = 340;
    private class_310 mc;

    @BeforeEach
    void setUp() throws InterruptedException {
        mc = GameTest.mc();
        // Polls up to 100 times with 20 ms sleeps, about 2 s, for the feature to come on.
        for (int i = 0; i < 100 && !Features.isActive("questfeatures"); i++) Thread.sleep(20);
        QuestFeatures.INSTANCE.clearTriggers();
        mc.shown.clear();
    }

    private void offer(String id) {
        // The message carries a run_command click event for "/questtrigger <id>", which is the
        // shape the feature picks up as an offer.
        mc.method_1562().onGameMessage(class_2561.class_2562.method_10877(
                "{\"text\":\"[Option]\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/questtrigger " + id + "\"}}"));
    }

    // Offers the trigger on an even tick, then sneaks: the sneaking player is seen first on an odd tick, then on an even one.
    private void offerAndSneak(String id) {
        // Adds a tick if the time is odd, so the offer lands on an even tick.
        if (Utils.getTime() % 2 != 0) GameTest.tick(1);
        offer(id);
        mc.keyboard.press(SNEAK);
        GameTest.tick(2);
        // Two ticks of sneaking must not yet send the command.
        assertFalse(mc.shown.contains("[server] /questtrigger " + id), "odd tick");
        // The third tick is where the send is expected; the key is released afterwards and one
        // more tick lets the release settle.
        GameTest.tick(1);
        mc.keyboard.release(SNEAK);
        GameTest.tick(1);
    }

    // Ticks until the condition holds, e.g. until the hotbar key prompt shows, or about 3 s have passed.
    private static void tickUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 100 rounds of one tick plus a 30 ms sleep.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            GameTest.tick(1);
            Thread.sleep(30);
        }
    }

    /**
     * Finds the feature's waiting task by scanning the stack of every live thread for a
     * QuestFeatures frame whose method name starts with lambda$onTick.
     */
    private static boolean waitingTaskRuns() {
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).anyMatch(frame ->
                frame.getClassName().equals(QuestFeatures.class.getName()) && frame.getMethodName().startsWith("lambda$onTick"));
    }

    @Test
    void sneakSendsTheOnlyTrigger() {
        offerAndSneak("123");
        assertTrue(mc.shown.contains("[actionbar] Press [SNEAK] to continue"), mc.shown::toString);
        // With a single offer, sneaking both echoes the command in chat and sends it to the
        // server.
        assertTrue(mc.shown.contains("[chat] [MME] /questtrigger 123"));
        assertTrue(mc.shown.contains("[server] /questtrigger 123"));
    }

    @Test
    void hotbarKeyPicksOneOfSeveral() throws InterruptedException {
        offer("11");
        offer("22");
        // Two offers switch the prompt from sneak to hotbar keys, numbered 1 to 2 in offer order.
        String prompt = "[actionbar] Press Hotbar Keys [1-2] to continue";
        tickUntil(() -> mc.shown.contains(prompt));
        // Taps key 2 up to 100 times, with a tick and a 30 ms sleep after each tap, until the
        // second offer's command is sent.
        for (int i = 0; i < 100 && !mc.shown.contains("[server] /questtrigger 22"); i++) {
            mc.keyboard.press('2');
            mc.keyboard.release('2');
            GameTest.tick(1);
            Thread.sleep(30);
        }
        assertTrue(mc.shown.contains("[server] /questtrigger 22"), mc.shown::toString);
        assertTrue(mc.shown.contains(prompt));
        // Only the chosen offer is sent, not the first one.
        assertFalse(mc.shown.contains("[server] /questtrigger 11"));
    }

    @Test
    void excludedTriggerIsRefused() {
        // This id is the one the settings test expects as the default excluded trigger.
        offerAndSneak("1926347578");
        assertTrue(mc.shown.contains("[chat] [MME] Prevented clicking on an excluded trigger!"), mc.shown::toString);
        assertFalse(mc.shown.contains("[server] /questtrigger 1926347578"));
    }

    @Test
    void clearingMessageDropsTheChoice() {
        if (Utils.getTime() % 2 != 0) GameTest.tick(1);
        offer("77");
        // The clearing message arrives before the sneak, so the pending offer is dropped.
        mc.method_1562().onGameMessage(class_2561.method_43470("You moved too far away to be heard"));
        mc.keyboard.press(SNEAK);
        // Four ticks of sneaking cover both an odd and an even tick.
        GameTest.tick(4);
        mc.keyboard.release(SNEAK);
        GameTest.tick(1);
        assertFalse(mc.shown.contains("[server] /questtrigger 77"), mc.shown::toString);
    }

    @Test
    void movingAwayEndsAPendingKeyChoice() throws InterruptedException {
        offer("31");
        offer("32");
        tickUntil(() -> mc.shown.contains("[actionbar] Press Hotbar Keys [1-2] to continue"));
        // This time the clearing message arrives while the feature is waiting for a hotbar key.
        mc.method_1562().onGameMessage(class_2561.method_43470("You moved too far away to be heard"));
        // The cancelled choice's background task ends without a key press.
        tickUntil(() -> !waitingTaskRuns());
        // The waiting thread must be gone, not just the prompt.
        assertFalse(waitingTaskRuns(), "the waiting task still polls");
        mc.keyboard.press('1');
        // Once the choice is dropped, key 1 registers on field_1852[0] instead of being held back
        // by the feature.
        assertTrue(mc.field_1690.field_1852[0].method_1434(), "the key reaches the game");
        mc.keyboard.release('1');
        GameTest.tick(2);
        // The dropped first offer is not sent either.
        assertFalse(mc.shown.contains("[server] /questtrigger 31"), mc.shown::toString);
    }

    @Test
    void customClickEventRunsItsCode() {
        AtomicInteger runs = new AtomicInteger();
        // withCustomClickEvent stores the counter's increment as the click action; clicking runs
        // it on the client.
        class_2561 text = new TextBuilder("click me").withCustomClickEvent(runs::incrementAndGet).build();
        class_408 screen = new class_408("");
        mc.method_1507(screen);
        // The click style sits on the first sibling of the built text, and the chat screen's
        // method_25430 must report it as handled.
        assertTrue(screen.method_25430(text.getSiblings().get(0).method_10866()));
        mc.method_1507(null);
        assertEquals(1, runs.get());
        // A custom click must send nothing to the server.
        assertTrue(mc.shown.stream().noneMatch(line -> line.startsWith("[server]")), mc.shown::toString);
    }
}
