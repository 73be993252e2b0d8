/*
 * Plays puzzle and chest interactions in the game world and reads back the highlight boxes that a
 * rendered frame draws. use right-clicks a block position and ticks once, and boxes renders a
 * frame and keeps the box lines whose x starts with a prefix. pressAll keeps using the first
 * highlighted block until nothing is highlighted. The tesseract cases check the order of the
 * highlighted buttons, and the chest cases set up PseudoChestESP through its JSON file and check
 * which chests get a box and in which colour.
 */
package dev.mme.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.core.config.Features;
import dev.mme.features.misc.PseudoChestESP;
import dev.mme.utils.FS;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1531;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

class BlockInteractionsTest {
    /**
     * The shape and colour text of a chest box line, from after the position up to the colour
     * value; each case appends the last colour and alpha.
     */
    private static final String CHEST = " from (0.0625, 0.0, 0.0625) to (0.9375, 0.875, 0.9375) colours #";
    private final class_310 mc = GameTest.mc();

    private void use(int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        mc.interactionManager.method_2896(mc.field_1724, class_1268.MAIN_HAND, new class_3965(class_243.method_24954(pos), pos, false));
        GameTest.tick(1);
    }

    private List<String> boxes(String prefix) {
        mc.shown.clear();
        mc.render();
        // Only lines that start with "[box] block " plus the prefix are kept, so "-1" keeps the
        // boxes at negative x starting with 1, where the puzzles are.
        return mc.shown.stream().filter(l -> l.startsWith("[box] block " + prefix)).toList();
    }

    // Presses what is highlighted until nothing is.
    private List<String> pressAll() {
        List<String> pressed = new ArrayList<>();
        // The cap of 30 presses ends the loop if the highlighting never clears.
        for (List<String> b = boxes("-1"); !b.isEmpty() && pressed.size() < 30; b = boxes("-1")) {
            // A box line splits into "[box]", "block", x, y, z and the rest, so indices 2 to 4
            // hold the position.
            String[] p = b.get(0).split(" ");
            pressed.add(p[2] + " " + p[3] + " " + p[4]);
            use(Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]));
        }
        return pressed;
    }

    // one use per tick, from world time 0
    private void ready() throws Exception {
        // Waits up to 2 s, at 20 ms per try, for the tesseractsolvers toggle to become active.
        for (int i = 0; i < 100 && !Features.isActive("tesseractsolvers"); i++) Thread.sleep(20);
        GameTest.tick(1);
    }

    @Test
    void orangeHighlightsEachNextButtonThenStopsUntilAReset() throws Exception {
        ready();
        use(-1427, 36, -1688);
        // One green box marks the first button to press.
        assertEquals(List.of("[box] block -1416 35 -1694 from (0.3125, 0.0, 0.375) to (0.6875, 0.125, 0.625) colours #55ff55/180 #55ff55/180"), boxes("-1"));
        // A press out of turn does not move the sequence, so pressAll still starts at -1416 35
        // -1694.
        use(-1412, 35, -1692); // out of turn: ignored
        var pressed = pressAll();
        // 24 buttons in all, ending at -1416 35 -1696, after which nothing is highlighted.
        assertEquals(24, pressed.size());
        assertEquals(List.of("-1416 35 -1694", "-1412 35 -1692", "-1410 35 -1688"), pressed.subList(0, 3));
        assertEquals("-1416 35 -1696", pressed.get(23));
        use(-1416, 35, -1694); // a finished puzzle's button does nothing until a reset
        assertTrue(boxes("-1").isEmpty());
    }

    @Test
    void magentaReadsTheHologramThenStarts() throws Exception {
        ready();
        use(-1392, 36, -1662);
        assertTrue(mc.shown.contains("[actionbar] Walk up to and look at the \"Selected :\" hologram"));
        for (String other : List.of("Sign", "Selected : §2Pig")) { // other armor stands are passed over
            mc.field_1692 = new class_1531(mc.field_1687, null, class_2561.method_43470(other));
            GameTest.tick(1);
        }
        assertFalse(mc.shown.contains("[chat] [MME] Detected initial selection, solving."));
        mc.field_1692 = new class_1531(mc.field_1687, null, class_2561.method_43470("Selected : §2Zombie"));
        GameTest.tick(1);
        // Cleared so that later ticks do not read the hologram again.
        mc.field_1692 = null;
        assertTrue(mc.shown.contains("[chat] [MME] Detected initial selection, solving."));
        // zombie: the select button three times, then the 15 after the sequence's first
        var pressed = pressAll();
        // 18 presses are 3 on the select button plus 15 from the sequence.
        assertEquals(18, pressed.size());
        assertEquals(List.of("-1398 36 -1663", "-1398 36 -1663", "-1398 36 -1663", "-1404 36 -1663"), pressed.subList(0, 4));
    }

    private void chests(String json) throws Exception {
        // The whole file is rewritten each time, with maxDisplayDistance 16 plus the case's keys,
        // and then reloaded.
        Files.writeString(FS.locate("chestesp(real).json").toPath(), "{\"maxDisplayDistance\":16," + json + "}");
        PseudoChestESP.INSTANCE.loadJson();
    }

    private void at(double x, int chestX, boolean trapped) {
        mc.field_1724.method_33574(new class_243(x, 64, 0.5));
        // Moves the player and places a chest or trapped chest at the given x, then ticks so that
        // the range check sees both.
        mc.field_1687.setBlockState(new class_2338(chestX, 64, 0), (trapped ? class_2246.field_10380 : class_2246.field_10034).getDefaultState());
        GameTest.tick(1);
    }

    @Test
    void chestBoxesInRangeUntilOpenedOrBroken() throws Exception {
        // Two listed chests 30 blocks apart, so within a range of 16 the player sees only one at a
        // time.
        chests("\"removeOnOpenChest\":true,\"toggles\":{\"a\":{\"active\":true,\"data\":[{\"x\":10,\"y\":64,\"z\":0},{\"x\":40,\"y\":64,\"z\":0,\"isTrap\":true}]}}");
        at(0.5, 10, false);
        // The chest is 9.5 blocks away, inside the range, and drawn green (55ff55) as a normal
        // chest.
        assertEquals(List.of("[box] block 10 64 0" + CHEST + "55ff55/255"), boxes(""));
        at(30.5, 40, true);
        // The trap entry is drawn red (ff5555), and the chest at x 10 is now 20.5 away, out of
        // range.
        assertEquals(List.of("[box] block 40 64 0" + CHEST + "ff5555/255"), boxes(""));
        use(40, 64, 0);
        // With removeOnOpenChest set, opening the chest removes its box.
        assertTrue(boxes("").isEmpty());
        at(0.5, 10, false);
        // Breaking the chest removes its box as well.
        mc.interactionManager.breakBlock(new class_2338(10, 64, 0));
        GameTest.tick(1);
        assertTrue(boxes("").isEmpty());
        // Empties the toggles so that later tests start with no chest lists.
        chests("\"toggles\":{}");
    }

    @Test
    void recordModeAppendsTheOpenedChest() throws Exception {
        chests("\"enableRecordMode\":true,\"listsToRecordTo\":[\"rec\"],\"toggles\":{}");
        at(0.5, 3, true);
        use(3, 64, 0);
        // Opening the chest in record mode adds the "rec" list, and the chest's box shows at once,
        // red for the trapped chest.
        assertTrue(PseudoChestESP.getAvailables().contains("rec"));
        assertEquals(List.of("[box] block 3 64 0" + CHEST + "ff5555/255"), boxes(""));
        chests("\"toggles\":{}");
    }
}
