/*
 * Exercises Config loading from files found through FS. A missing file is written with the
 * defaults, and fields absent from a file keep their defaults. A file that cannot be read as the
 * expected type is renamed with a ".old" suffix and rewritten. Further cases cover
 * ExcludedTriggers matching, feature toggles merged with new defaults and stripped of unknown
 * keys, startup in a separate game process with a broken toggles file, and ProfilableConfig
 * reloading when the profile changes.
 */
package dev.mme.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.features.misc.QuietSkills;
import dev.mme.utils.FS;
import dev.mme.utils.Reflections;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    /**
     * Two fields with defaults, so a file that lacks one of them shows whether that default is
     * kept.
     */
    static class Data {
        String name = "default";
        int count = 3;
    }

    static class Sample extends Config<Data> {
        Sample(String path) {
            super(path, new Data(), true);
        }
    }

    static class Profiled extends ProfilableConfig<Map<String, Float>> {
        /**
         * Built once when the class loads; the profile test expects setProfile to reload this
         * instance without any direct call on it.
         */
        static final Profiled INSTANCE = new Profiled();
        Profiled() {
            super("test_profiled.json", new java.util.TreeMap<>(Map.of("volume", 1f)));
        }
    }

    private static String read(String path) throws IOException {
        return Files.readString(FS.locate(path).toPath());
    }

    @Test
    void missingFileWritesDefaultsAndMissingFieldsGetDefaults() throws IOException {
        // Makes sure the game is started before any config is read or written.
        GameTest.mc();
        new Sample("test_sample.json");
        assertTrue(read("test_sample.json").contains("\"default\""));
        FS.writeJsonFile(Map.of("count", 7), "test_partial.json");
        // Only count is in the file, so name must come from the Data default: count is 7 and name
        // is "default".
        Data data = new Sample("test_partial.json").config;
        assertEquals(7, data.count);
        assertEquals("default", data.name);
    }

    @Test
    void malformedFileIsMovedAsideAndReplaced() throws IOException {
        GameTest.mc();
        // The parent directory may not exist yet, and Files.writeString does not create
        // directories.
        FS.locate("test_bad.json").getParentFile().mkdirs();
        Files.writeString(FS.locate("test_bad.json").toPath(), "{ not json");
        new Sample("test_bad.json");
        // The unreadable text is kept word for word in the .old file, and the original path gets
        // the defaults.
        assertEquals("{ not json", read("test_bad.json.old"));
        assertTrue(read("test_bad.json").contains("\"default\""));
    }

    @Test
    void emptyFileAndValueOfTheWrongTypeAreMovedAsideToo() throws IOException {
        GameTest.tick(1);
        Files.writeString(FS.locate("excluded_triggers.json").toPath(), "");
        ((Config<?>) Reflections.getFieldOrNull(ExcludedTriggers.class, null, "INSTANCE")).init();
        // An empty file still leaves this trigger excluded, which shows that the defaults are in
        // force.
        assertTrue(ExcludedTriggers.isExcluded("1926347578"));
        // A string stands where a number is expected, so the file is moved to .old and the
        // defaults, with a 0.0 volume here, are written.
        FS.writeJsonFile(Map.of("minecraft:entity/chicken/ambient", "quiet"), "quietskills.json");
        QuietSkills.INSTANCE.init();
        assertTrue(read("quietskills.json.old").contains("quiet"));
        assertTrue(read("quietskills.json").contains("0.0"));
    }

    @Test
    void malformedFeatureTogglesStartOnTheDefaults(@TempDir Path game) throws Exception {
        Files.createDirectories(game.resolve("config/mmev2"));
        Files.writeString(game.resolve("config/mmev2/featuretoggles.json"), "{ not json");
        // Launches a new JVM through the Fabric launcher with the temporary directory as the game
        // directory, so the broken toggles file is read during a real startup rather than by a
        // re-init.
        Process start = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xshare:off",
                "-Djava.system.class.loader=net.fabricmc.loader.impl.TransformingClassLoader", "-Dfabric.gameDir=" + game,
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Launch").redirectErrorStream(true).start();
        String out = new String(start.getInputStream().readAllBytes());
        // The process output is the failure message, so a crash shows its log.
        assertEquals(0, start.waitFor(), out);
        assertTrue(out.contains("[server] /questtrigger 42"), out); // the example's quest, on the default toggles
    }

    @Test
    void excludedTriggersStillMatchAfterReload() {
        GameTest.mc();
        Config<?> excluded = (Config<?>) Reflections.getFieldOrNull(ExcludedTriggers.class, null, "INSTANCE");
        excluded.init();
        // Both the full "/questtrigger" command and the bare id match; an id that is not listed
        // does not.
        assertTrue(ExcludedTriggers.isExcluded("/questtrigger 1926347578"));
        assertTrue(ExcludedTriggers.isExcluded("1926347578"));
        assertFalse(ExcludedTriggers.isExcluded("42"));
    }

    @Test
    void setProfileReloadsProfilableConfigs() throws IOException {
        GameTest.mc();
        assertEquals(1f, Profiled.INSTANCE.config.get("volume"));
        // Written under profiles/alt, the path used by the alt profile; the main file still holds
        // volume 1.
        FS.writeJsonFile(Map.of("volume", 0.25), "profiles/alt/test_profiled.json");
        ProfilableConfig.setProfile("alt");
        assertEquals(0.25f, Profiled.INSTANCE.config.get("volume"));
        // Switching back must reload the main file instead of keeping the alt value.
        ProfilableConfig.setProfile("main");
        assertEquals(1f, Profiled.INSTANCE.config.get("volume"));
    }

    @Test
    void featuresMergeNewDefaultsAndDropOldToggles() throws IOException {
        GameTest.tick(1); // the defaults written at the first start
        // One toggle is flipped and one unknown key is added, and every other default is absent
        // from the file.
        FS.writeJsonFile(Map.of("questfeatures", false, "gone", true), "featuretoggles.json");
        ((Config<?>) Reflections.getFieldOrNull(Features.class, null, "INSTANCE")).init();
        GameTest.tick(1);
        GameTest.mc().method_1521();
        // The saved file must gain the missing default "splits", keep the user's false and lose
        // "gone".
        String saved = read("featuretoggles.json");
        assertTrue(saved.contains("\"splits\": true"));
        assertTrue(saved.contains("\"questfeatures\": false"));
        assertFalse(saved.contains("gone"));
        assertFalse(Features.isActive("questfeatures"));
        // An empty object gives every toggle its default, so questfeatures becomes active again.
        FS.writeJsonFile(Map.of(), "featuretoggles.json");
        ((Config<?>) Reflections.getFieldOrNull(Features.class, null, "INSTANCE")).init();
        GameTest.mc().method_1521();
        assertTrue(Features.isActive("questfeatures"));
    }
}
