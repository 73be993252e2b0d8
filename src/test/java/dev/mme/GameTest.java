package dev.mme;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.Launch;
import net.minecraft.class_310;

/**
 * Starts the stand-in client with the mod once for all tests, in a fresh game folder.
 */
public final class GameTest {
    private static class_310 mc;

    /**
     * Synchronized so tests in parallel launch the client only once.
     */
    public static synchronized class_310 mc() {
        if (mc == null) {
            // The game folder defaults to "run" when fabric.gameDir is not set.
            try (Stream<Path> files = Files.walk(Path.of(System.getProperty("fabric.gameDir", "run")))) {
                // Deepest paths first, so files go before their folders; failed deletes are
                // ignored.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException ignored) { }
            mc = (class_310) Launch.start();
        }
        return mc;
    }

    // Runs the given number of client ticks.
    public static void tick(int count) {
        // Ticks run on the calling thread, one after another.
        for (int i = 0; i < count; i++) mc().method_1574();
    }
}
