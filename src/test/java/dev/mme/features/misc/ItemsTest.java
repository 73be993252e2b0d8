/*
 * Exercises item features against a test client whose mc.shown list records lines for HUD draws,
 * tooltips and chat. Most tests follow the same path. They write a JSON config through FS and
 * reload the feature. They then open a 54-slot container with open() and render, click or tick.
 * Finally they assert on the recorded lines or on the slot contents. The current screen, the
 * static shift flag on class_437 and the config files are shared between tests, so a test closes
 * its screen and resets any flag it sets.
 */
package dev.mme.features.misc;

import com.google.gson.JsonParser;

import dev.mme.GameTest;
import dev.mme.core.config.Features;
import dev.mme.features.cosmetic.CustomItems;
import dev.mme.utils.FS;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ItemsTest {
    /**
     * Builds a one-item stack and replaces its NBT with the parsed SNBT string; a malformed string
     * throws and fails the test.
     */
    private static class_1799 item(String id, String snbt) throws Exception {
        class_1799 stack = new class_1799(id, 1);
        stack.setNbt(class_2522.method_10718(snbt));
        return stack;
    }

    // A 54-slot container; slot 18 is filled so the charm menu counts as arrived.
    private static class_465<class_1703> open(Map<Integer, class_1799> stacks) {
        List<class_1799> slots = new ArrayList<>();
        // Slots missing from the map stay empty, except slot 18, which gets stone unless the map
        // supplies its own stack.
        for (int i = 0; i < 54; i++) slots.add(stacks.getOrDefault(i, i == 18 ? new class_1799("minecraft:stone", 1) : class_1799.EMPTY));
        class_465<class_1703> screen = new class_465<>(new class_1703(slots), class_2561.method_43470("Chest"));
        // Making the screen current on the client is what lets later render, tick and click calls
        // act on it.
        GameTest.mc().method_1507(screen);
        return screen;
    }

    private static void config(String json) throws Exception {
        // The config goes to disk first and load() reads it back, so the feature is set up through
        // its own file.
        FS.writeJsonFile(JsonParser.parseString(json), "protectvaluableitems.json");
        ProtectValuableItems.load();
    }

    @Test
    void customItemIsDrawn() throws Exception {
        var mc = GameTest.mc();
        class_1799 original = item("minecraft:stick", "{display:{Name:'{\"text\":\"Old Stick\"}'}}");
        class_1799 custom = item("minecraft:blaze_rod", "{display:{Name:'{\"text\":\"Fire Rod\"}'}}");
        // Keys and values are the NBT strings the two stacks write out, which maps the stick to
        // the blaze rod.
        FS.writeJsonFile(Map.of(original.method_7953(new class_2487()).toString(), custom.method_7953(new class_2487()).toString()), CustomItems.CONFIG_PATH);
        CustomItems.load();
        // Loading the mapping is not enough; the feature must also be switched on before the
        // replacement draws.
        Features.setActive(CustomItems.INSTANCE, true);
        open(Map.of(0, original));
        // Clearing just before render leaves only this frame's lines to check.
        mc.shown.clear();
        mc.render();
        mc.method_1507(null);
        // The replacement's name must be drawn at 8,18, the position recorded for slot 0.
        assertTrue(mc.shown.contains("[hud] item Fire Rod at 8,18"), mc.shown.toString());
    }

    @Test
    void valuableDropStoppedUnlessShift() throws Exception {
        var mc = GameTest.mc();
        config("{mode:'COMPLETE',valuableTiers:['epic']}");
        class_465<class_1703> screen = open(Map.of(0, item("minecraft:diamond_sword", "{Monumenta:{Tier:\"epic\"}}")));
        mc.shown.clear();
        // A drop click on the epic sword in slot 0 must be cancelled, so the slot stays full and
        // the warning is printed.
        screen.clickSlot(0, 0, class_1713.field_7795);
        assertFalse(screen.field_2797.method_7611(0).method_7677().isEmpty());
        assertTrue(mc.shown.contains("[chat] [MME] Stopped you from dropping a valuable item!"), mc.shown.toString());
        // With shift held the protection lets the click through; the finally resets the static
        // flag and closes the screen even if the click throws.
        class_437.shiftHeld = true;
        try {
            screen.clickSlot(0, 0, class_1713.field_7795);
        } finally {
            class_437.shiftHeld = false;
            mc.method_1507(null);
        }
        // Once shift was held, the same click emptied slot 0.
        assertTrue(screen.field_2797.method_7611(0).method_7677().isEmpty());
    }

    @Test
    void zenithCharmWithHighRollsIsValuable() throws Exception {
        GameTest.tick(1); // lets czcharms.json load
        // A charm is valuable only if its power is 3 and its Fireball Damage roll is at least 80
        // percent of the legendary roll; the two asserts below put that threshold between a +6%
        // roll and a +12.5% roll.
        config("{mode:'COMPLETE',valuableCharms:[{'charmPower$minValuable':{'3':1},'attribute$minPercentLegendaryRoll':{'Fireball Damage':80}}]}");
        // %s takes the roll text; Tier and CharmPower sit under the Monumenta compound, and the
        // effect sits in the lore.
        String charm = "{Monumenta:{Tier:\"zenithcharm\",CharmPower:3},display:{Lore:['{\"text\":\"%s Fireball Damage\"}']}}";
        assertTrue(ProtectValuableItems.shouldProtectItem(item("minecraft:glowstone_dust", charm.formatted("+12.5%"))));
        assertFalse(ProtectValuableItems.shouldProtectItem(item("minecraft:glowstone_dust", charm.formatted("+6%"))));
    }

    @Test
    void charmMenuSummaryIsSummedAndCapped() throws Exception {
        var mc = GameTest.mc();
        GameTest.tick(1);
        // Each charm's lore starts with the "When in Charm Slot:" header, followed by the effect
        // lines filled in through %s.
        String lore = "{display:{Lore:['\"When in Charm Slot:\"',%s]}}";
        class_465<class_1703> screen = open(Map.of(
                9, item("minecraft:paper", "{display:{Lore:['\"These Charms are currently disabled!\"','\"a\"','\"b\"','\"Power 3\"']}}"),
                45, item("minecraft:glowstone_dust", lore.formatted("'\"+50% Fireball Damage\"','\"+1.5 Fireball Radius\"'")),
                46, item("minecraft:glowstone_dust", lore.formatted("'\"+12.5% Fireball Damage\"'"))));
        // Focusing the paper in slot 9 is what asks for the summary tooltip.
        screen.setFocusedSlot(screen.field_2797.method_7611(9));
        // The loop polls up to 50 rounds, each a 10 ms sleep, one tick and one render, and stops
        // as soon as a recorded line contains (MAX).
        for (int i = 0; i < 50 && mc.shown.stream().noneMatch(l -> l.contains("(MAX)")); i++) {
            Thread.sleep(10);
            GameTest.tick(1);
            mc.render();
        }
        mc.method_1507(null);
        // Worked: 50% + 12.5% gives 62.5% Fireball Damage, shown as 60% (MAX) with 2.5% overflow,
        // and the lone 1.5 radius passes through unchanged; the summary goes after the paper's
        // first lore line, ahead of its other lines.
        assertTrue(mc.shown.contains("[hud] tooltip Paper | These Charms are currently disabled! | Fireball Damage% : 60% (MAX) 2.5% overflow"
                + " | Fireball Radius : 1.5 | a | b | Power 3"), mc.shown.toString());
    }
}
