/*
 * Plays sounds through the client's sound system and checks how features change them. A configured
 * sound in the player category is set to volume 0, and the same or other sounds elsewhere are left
 * alone. The Silver Skinned puzzle hears note-block chimes after its LISTEN button, turns each
 * pitch into a count of presses, shows the next press on the action bar and highlights the buttons
 * to press in order.
 */
package dev.mme.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1102;
import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

class SoundsTest {
    private final class_310 mc = GameTest.mc();

    private void play(String id, class_3419 category, float pitch) {
        mc.soundSystem.method_4854(new class_1102(new class_2960(id), category, 1f, pitch));
    }

    @Test
    void quietSkillsQuietsConfiguredPlayerSoundsOnly() {
        mc.shown.clear();
        // The same sound in the neutral category, and another sound in the player category, both
        // stay at volume 1.
        play("minecraft:entity.chicken.ambient", class_3419.field_15248, 1f);
        play("minecraft:entity.chicken.ambient", class_3419.NEUTRAL, 1f);
        play("minecraft:entity.cow.ambient", class_3419.field_15248, 1f);
        assertEquals(List.of("[sound] minecraft:entity.chicken.ambient player volume 0.0 pitch 1.0",
                "[sound] minecraft:entity.chicken.ambient neutral volume 1.0 pitch 1.0",
                "[sound] minecraft:entity.cow.ambient player volume 1.0 pitch 1.0"), mc.shown);
    }

    private void use(int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        mc.interactionManager.method_2896(mc.field_1724, class_1268.MAIN_HAND, new class_3965(class_243.method_24954(pos), pos, false));
        GameTest.tick(1);
    }

    private List<String> boxes() {
        mc.shown.clear();
        mc.render();
        // Keeps boxes whose x starts with -37, then cuts off "[box] block " (12 characters) and
        // everything from " from", which leaves "x y z".
        return mc.shown.stream().filter(l -> l.startsWith("[box] block -37")).map(l -> l.split(" from")[0].substring(12)).toList();
    }

    // LISTEN, then eight chimes: steps 3, 0, 9, 1, 5, 2, 7 and one pitch that is no step
    private void listen() {
        GameTest.tick(1); // not at world time 0
        use(-3714, 47, -298);
        for (float pitch : new float[] {1.587401f, 2f, 0.890899f, 1.887749f, 1.33484f, 1.781797f, 1.059463f, 0.6f}) {
            play("minecraft:block.note_block.chime", class_3419.BLOCKS, pitch);
        }
        GameTest.tick(1);
    }

    @Test
    void silverSkinnedQueuesTheNotesThenSubmit() {
        listen();
        assertTrue(mc.shown.contains("[actionbar] Click the FW1 button 3 times"));
        // One press of FW1 lowers the remaining count from 3 to 2.
        use(-3705, 47, -294);
        assertTrue(mc.shown.contains("[actionbar] Click the FW1 button 2 times"));
        use(-3702, 49, -299); // reset
        // After the reset nothing is highlighted until LISTEN is heard again.
        assertTrue(boxes().isEmpty());
        listen();
        List<String> pressed = new ArrayList<>();
        // The cap of 40 ends the loop if the highlighting never clears.
        for (List<String> b = boxes(); !b.isEmpty() && pressed.size() < 40; b = boxes()) {
            pressed.add(b.get(0));
            String[] p = b.get(0).split(" ");
            use(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            // 28 presses are the 27 chime steps (3+0+9+1+5+2+7) plus BW8, so only SUBMIT is left.
            if (pressed.size() == 28) assertTrue(mc.shown.contains("[actionbar] Click the SUBMIT button 1 times"));
        }
        List<String> expected = new ArrayList<>();
        int[] counts = {3, 0, 9, 1, 5, 2, 7};
        // Row r's button is at z -294 - r and is pressed counts[r] times, so the row with a count
        // of 0 adds nothing.
        for (int row = 0; row < 7; row++) expected.addAll(Collections.nCopies(counts[row], "-3705 47 " + (-294 - row)));
        expected.add("-3711 47 -301"); // BW8
        expected.add("-3714 47 -296"); // SUBMIT
        assertEquals(expected, pressed);
    }
}
