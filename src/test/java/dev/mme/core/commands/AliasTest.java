/*
 * Checks that an Alias registered under a new name sends the command it stands for to the server
 * as a slash command. Also checks that KeyTracker holds a key as pressed until it is released.
 */
package dev.mme.core.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.context.CommandContext;

import dev.mme.GameTest;
import dev.mme.core.text.KeyTracker;

import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.junit.jupiter.api.Test;

class AliasTest {
    @Test
    void aliasSendsTheOriginalCommand() throws Exception {
        class_310 mc = GameTest.mc();
        mc.shown.clear();
        new Alias("tp spawn", "warp").register().getCommand().run(new CommandContext<>());
        assertEquals("[server] /tp spawn", mc.shown.get(mc.shown.size() - 1));
    }

    @Test
    void keyTrackerKeepsAKeyUntilReleased() {
        class_3675.class_306 key = class_3675.method_15985('A', 0);
        KeyTracker.press(key);
        // Two presses and one release must still clear the key, so presses are not counted.
        KeyTracker.press(key);
        assertTrue(KeyTracker.getPressedKeys().contains(key.method_1441()));
        KeyTracker.unpress(key);
        assertFalse(KeyTracker.getPressedKeys().contains(key.method_1441()));
    }
}
