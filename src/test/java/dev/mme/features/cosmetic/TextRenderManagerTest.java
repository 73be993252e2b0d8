package dev.mme.features.cosmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class TextRenderManagerTest {
    private final class_310 mc = GameTest.mc();

    // A chat line from JSON, then what one frame draws of it (the newest line, at the bottom).
    private List<String> drawnLine(String json) {
        mc.method_1562().onGameMessage(class_2561.class_2562.method_10877(json));
        mc.shown.clear();
        mc.render();
        // Lines are matched by their draw position, so older chat lines drawn in the same frame
        // are left out.
        String at = " @14," + (mc.method_22683().method_4502() - 40);
        return mc.shown.stream().filter(l -> l.startsWith("[hud] ") && l.contains(at)).map(l -> l.substring(6)).toList();
    }

    // The looks (" #RRGGBB" and " obfuscated") of the runs line.
    private static List<String> looks(List<String> lines) {
        return Pattern.compile("\"[^\"]*\"( #\\w{6}( obfuscated)?)").matcher(lines.get(1)).results().map(m -> m.group(1)).toList();
    }

    @Test
    void rainbowChangesColourAcrossCharacters() {
        List<String> lines = drawnLine("{\"text\":\"Rainbow text\",\"color\":\"RAINBOW\"}");
        assertTrue(lines.get(0).startsWith("Rainbow text @14,"), lines::toString);
        List<String> looks = looks(lines);
        // "Rainbow text" has 12 characters, and each one gets its own look.
        assertEquals(12, looks.size(), lines::toString);
        // More than 6 distinct colours among the 12 rules out a single colour.
        assertTrue(looks.stream().distinct().count() > 6 && looks.stream().noneMatch(l -> l.contains("obfuscated")), lines::toString);
    }

    @Test
    void corruptedIsDarkRedAndPartlyObfuscated() {
        List<String> lines = drawnLine("{\"text\":\"corrupted words here\",\"color\":\"CORRUPTED\"}");
        // The whole-line entry is plain dark red (#AA0000).
        assertTrue(lines.get(0).matches("corrupted words here @14,\\d+ #AA0000"), lines::toString);
        List<String> looks = looks(lines);
        assertTrue(looks.stream().allMatch(l -> l.startsWith(" #AA0000")), lines::toString);
        assertTrue(looks.stream().anyMatch(l -> l.endsWith("obfuscated")), lines::toString);
    }

    @Test
    void otherTextIsUnchanged() {
        List<String> lines = drawnLine("{\"text\":\"plain \",\"color\":\"gold\",\"extra\":[{\"text\":\"blue\",\"color\":\"blue\"}]}");
        int y = mc.method_22683().method_4502() - 40;
        // The gold and blue runs keep their standard colours, and the whole line takes the first
        // run's colour.
        assertEquals(List.of("plain blue @14," + y + " #FFAA00", "runs @14," + y + ": \"plain \" #FFAA00, \"blue\" #5555FF"), lines);
    }
}
