/*
 * Checks that the chat hooks reached through IChatHud stay in step with the first AdvancedChatHud
 * window. A line inserted at an index shows at that position in the window, the next plain line
 * goes back on top, and a removed line leaves the window. A CompatMixinPlugin must decline its
 * mixins when any mod it requires is not loaded.
 */
package dev.mme.compat.advancedchathud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.compat.CompatMixinPlugin;
import dev.mme.core.access.IChatHud;

import io.github.darkkronicle.advancedchathud.gui.ChatWindow;
import io.github.darkkronicle.advancedchathud.gui.WindowManager;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_338;

import org.junit.jupiter.api.Test;

class AdvancedChatHudCompatTest {

    /**
     * Reads the window's lines as plain strings, newest first, so that they can be compared with a
     * list.
     */
    private static List<String> lines(ChatWindow window) {
        return window.getLines().stream().map(l -> l.getMessage().getDisplayText().getString()).toList();
    }

    @Test
    void insertedLineKeepsItsIndexInTheWindowAndRemovedLineLeavesIt() {
        class_338 chat = GameTest.mc().field_1705.method_1743();
        IChatHud hud = (IChatHud) chat;
        ChatWindow window = WindowManager.getInstance().getWindows().get(0);
        assertTrue(AdvancedChatHudUtils.isLoaded());
        chat.method_1812(class_2561.method_43470("compat older"));
        chat.method_1812(class_2561.method_43470("compat newer"));

        // In newest-first order, index 1 places the line between "compat newer" at index 0 and
        // "compat older", as the next assertion expects.
        hud.mme$addMessageAtIndex(class_2561.method_43470("compat inserted"), 1);
        assertEquals(List.of("compat newer", "compat inserted", "compat older"), lines(window).subList(0, 3));
        assertEquals("compat inserted", hud.mme$getMessages().get(1).comp_893().getString());
        // After the insert the override reads 0, so later plain messages are not placed at an
        // index.
        assertEquals(0, hud.mme$getACPositionOverride());

        // the next plain line goes on top again
        chat.method_1812(class_2561.method_43470("compat plain"));
        assertEquals("compat plain", lines(window).get(0));

        // Index 2, because "compat plain" now sits above the inserted line and pushes it down by
        // one.
        class_303 inserted = hud.mme$getMessages().get(2);
        hud.mme$removeMessage(inserted);
        assertFalse(lines(window).contains("compat inserted"));
        assertEquals(List.of("compat plain", "compat newer", "compat older"), lines(window).subList(0, 3));
    }

    @Test
    void pluginRefusesWhenARequiredModIsMissing() {
        // CompatMixinPlugin can be written as a lambda that returns its required mod ids;
        // "nosuchmod" is not loaded, and one absent id is enough for a refusal.
        CompatMixinPlugin missing = () -> Set.of("advancedchathud", "nosuchmod");
        assertFalse(missing.shouldApplyMixin("any.Target", "any.Mixin"));
        assertTrue(new AdvancedChatHudMixinPlugin().shouldApplyMixin("any.Target", "any.Mixin"));
    }
}
