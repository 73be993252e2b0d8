/*
 * Tests the tesseract solver by building its room in the client world and walking a player through
 * it. The room has ten wool columns at fixed coordinates, and optional walls can stand in front of
 * the west columns. scan turns the player west and east until the solver shows its sign
 * configuration prompt. After that, a chat click, a hologram armor stand naming the selected
 * colour and simulated button presses step through the solver's queued prompts. Raytrace.blockData
 * holds the blocks the scan recorded, so tests can check how camera perspective and barrier blocks
 * change what is scanned. Each test ends with leave(), so the player is outside the room
 * afterwards.
 */
package dev.mme.features.solvers.tesseracts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.core.raytracing.Raytrace;
import dev.mme.core.text.TextBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1531;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_5498;

import org.junit.jupiter.api.Test;

class LightBlueTesseractTest {
    // in the solver's order: white 0, orange 1, ... purple 9
    private static final String[] COLOURS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "cyan", "purple"};
    /**
     * x and z of each column: the first five at x -1397, the last five at x -1373, with z stepping
     * by 2 from -1686 to -1694 and back.
     */
    private static final int[][] COLUMNS = {{-1397, -1686}, {-1397, -1688}, {-1397, -1690}, {-1397, -1692}, {-1397, -1694},
            {-1373, -1694}, {-1373, -1692}, {-1373, -1690}, {-1373, -1688}, {-1373, -1686}};
    private final class_310 mc = GameTest.mc();

    // Column i: bottom wool COLOURS[i], top wool COLOURS[i + 1]; the player enters the room.
    private void enter() {
        // Starts from outside, so the move below always goes from outside the room into it.
        leave();
        for (int i = 0; i < 10; i++) {
            place(COLUMNS[i][0], 38, COLUMNS[i][1], COLOURS[i] + "_wool");
            // The modulo wraps the top colour, so column 9 has purple at the bottom and white on
            // top.
            place(COLUMNS[i][0], 42, COLUMNS[i][1], COLOURS[(i + 1) % 10] + "_wool");
        }
        // Between the two rows of columns, at x -1385.5.
        mc.field_1724.method_33574(new class_243(-1385.5, 36, -1689.5));
        mc.shown.clear();
        GameTest.tick(1);
    }

    private void leave() {
        mc.field_1724.method_33574(new class_243(0, 64, 0));
        GameTest.tick(1);
    }

    private void wall(String block) { // in front of the west wall
        // Covers y 35 to 45 and z -1696 to -1684 at x -1395, so it stands between the west columns
        // at x -1397 and a player at x -1385.5.
        for (int y = 35; y < 46; y++) for (int z = -1696; z < -1683; z++) place(-1395, y, z, block);
    }

    private void place(int x, int y, int z, String block) {
        // A null block places air, which is how wall(null) clears the wall.
        mc.field_1687.setBlockState(new class_2338(x, y, z), (block == null ? class_2246.AIR : new class_2248("minecraft:" + block)).getDefaultState());
    }

    // Looks west and east in turn until the scan is done, or gives up.
    private boolean scan(int tries) throws Exception {
        for (int i = 0; i < tries; i++) {
            // Yaw 90 for the first four tries of every eight and -90 for the next four, so both
            // walls are faced in turn.
            mc.field_1724.setRotation(i % 8 < 4 ? 90 : -90, -10);
            GameTest.tick(1);
            if (mc.shown.contains("[actionbar] Adjust the sign configuration")) return true;
            Thread.sleep(25);
        }
        return false;
    }

    private void press(int x, int z) {
        class_2338 pos = new class_2338(x, 36, z);
        // Simulates using the block at (x, 36, z) with the main hand, then ticks so the solver
        // sees the press.
        mc.interactionManager.method_2896(mc.field_1724, class_1268.MAIN_HAND, new class_3965(class_243.method_24954(pos), pos, false));
        GameTest.tick(1);
    }

    private String lastActionbar() {
        List<String> bar = mc.shown.stream().filter(l -> l.startsWith("[actionbar] ")).toList();
        // Returns an empty string when no actionbar line is recorded, which ends the prompt loop.
        return bar.isEmpty() ? "" : bar.get(bar.size() - 1);
    }

    @Test
    void scanSignsAndHologramQueueThePressesForTheColours() throws Exception {
        enter();
        assertTrue(scan(200));
        class_2558[] click = new class_2558[1];
        // Takes the first chat message containing "Click on this message" and visits its styled
        // parts, storing each part's click event in click[0] until the visitor stops.
        mc.field_1705.method_1743().getMessages().stream().map(class_303::comp_893).filter(t -> t.getString().contains("Click on this message"))
                .findFirst().orElseThrow().visit((style, s) -> (click[0] = style.method_10970()) == null, class_2583.EMPTY);
        // The event is a custom one, so TextBuilder runs it; no command is sent.
        assertTrue(TextBuilder.runCustomClickEvent(click[0]));
        for (String other : List.of("Sign", "Selected : §6Pig")) { // other armor stands are passed over
            // Each hologram is given as field_1692, an armor stand with the text as its name, and
            // one tick lets the solver look at it.
            mc.field_1692 = new class_1531(mc.field_1687, null, class_2561.method_43470(other));
            GameTest.tick(1);
        }
        // Orange, colour 1, becomes the starting selection; field_1692 is cleared afterwards so
        // the stand is not seen again.
        mc.field_1692 = new class_1531(mc.field_1687, null, class_2561.method_43470("Selected : §6Orange"));
        GameTest.tick(3);
        mc.field_1692 = null;
        // tops found by the ring rule: light blue 3, yellow 4, magenta 2, light blue 3, orange 1; from orange 1
        List<String> prompts = new ArrayList<>();
        // Follows prompts while the last actionbar line still starts with "[actionbar] Click the
        // ", capped at 20 so a looping solver cannot hang the test.
        for (String bar = lastActionbar(); bar.startsWith("[actionbar] Click the ") && prompts.size() < 20; bar = lastActionbar()) {
            String[] p = bar.split(" ");
            // After splitting on spaces, p[3] is the button name and p[5] the number of presses.
            prompts.add(p[3] + " " + p[5]);
            // The SElECT_COLOR button sits at x -1384 and the other button at -1386, both at z
            // -1686.
            int x = p[3].equals("SElECT_COLOR") ? -1384 : -1386;
            mc.shown.clear();
            mc.render();
            // Before any press, rendering must first outline the button that the prompt names.
            assertTrue(mc.shown.get(0).startsWith("[box] block " + x + " 36 -1686 "));
            // Presses the named button as many times as the prompt asks, and each press ticks
            // once.
            for (int i = Integer.parseInt(p[5]); i > 0; i--) press(x, -1686);
        }
        // Worked steps around the ten-colour ring, forward only: 1 to 3 is 2, 3 to 4 is 1, 4 to 2
        // wraps through 9 and 0 for 8, 2 to 3 is 1 and 3 to 1 is 8, each followed by one
        // INPUT_SELECTION press.
        assertEquals("SElECT_COLOR 2, INPUT_SELECTION 1, SElECT_COLOR 1, INPUT_SELECTION 1, SElECT_COLOR 8, INPUT_SELECTION 1, "
                + "SElECT_COLOR 1, INPUT_SELECTION 1, SElECT_COLOR 8, INPUT_SELECTION 1", String.join(", ", prompts));
        leave();
    }

    @Test
    void thirdPersonViewsScanTheWallTheCameraSees() throws Exception {
        // yaw 90 faces west; the front view looks back at a player facing east
        for (class_5498 view : List.of(class_5498.THIRD_PERSON_BACK, class_5498.THIRD_PERSON_FRONT)) {
            // The perspective is set before entering so the whole scan uses it; the finally
            // restores first person even if a step fails.
            mc.field_1690.setPerspective(view);
            try {
                enter();
                // The back view looks where the player faces, west at yaw 90; the front camera
                // looks back at a player facing east, so it faces west too.
                mc.field_1724.setRotation(view == class_5498.THIRD_PERSON_BACK ? 90 : -90, -10);
                for (int i = 0; i < 5; i++) {
                    GameTest.tick(1);
                    Thread.sleep(50);
                }
            } finally {
                mc.field_1690.setPerspective(class_5498.FIRST_PERSON);
            }
            assertFalse(Raytrace.blockData.isEmpty(), view.name());
            // Every scanned block must lie at x -1397, the west columns, in either view.
            assertTrue(Raytrace.blockData.keySet().stream().allMatch(pos -> pos.method_10263() == -1397), view + " " + Raytrace.blockData.keySet());
            leave();
        }
    }

    @Test
    void barriersLetTheRaysThroughButStoneDoesNot() throws Exception {
        wall("stone");
        enter();
        // With stone in front, 40 tries never reach the prompt.
        assertFalse(scan(40));
        // Barriers replace the stone in the same place, and the scan must then succeed.
        wall("barrier");
        assertTrue(scan(200));
        // Clears the wall with air so the room is unchanged for other tests.
        wall(null);
        leave();
    }
}
