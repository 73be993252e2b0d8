/*
 * Checks Mojang name and UUID lookups against a local profile server that is started from a text
 * file. The session's own name and UUID are answered at once. Other lookups first return a
 * placeholder, "Loading..." for names and null for UUIDs, and the real answer comes on a later
 * call, so poll repeats the call until the answer changes.
 */
package dev.mme.core.networking;

import dev.mme.GameTest;
import net.minecraft.class_320;
import org.junit.jupiter.api.Test;
import stubs.profiles.ProfileServer;

import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class MojangTest {
    @Test
    void looksUpNamesAndUuidsAtTheProfileService() throws Exception {
        // Set before Mojang is first used: its base URL is read once.
        System.setProperty("mme.profileService", ProfileServer.start(Path.of("stubs/stubs/profiles/profiles.txt")));
        class_320 session = GameTest.mc().method_1548();
        assertEquals(session.method_1676(), Mojang.getOrFetchUsername(session.method_1673()));
        assertEquals(session.method_1673(), Mojang.getOrFetchUUID(session.method_1676()));

        // The profile file maps this UUID to Alexandra; the first call returns the placeholder
        // while the fetch runs.
        String alexandra = "590c447d-7518-421c-8312-51690fc5c3f0";
        assertEquals("Loading...", Mojang.getOrFetchUsername(alexandra));
        assertEquals("Alexandra", poll(() -> Mojang.getOrFetchUsername(alexandra), "Loading..."));

        assertNull(Mojang.getOrFetchUUID("Wanderer"));
        assertEquals("cb4bc2b0-c837-4b27-874e-89ead777b4b4", poll(() -> Mojang.getOrFetchUUID("Wanderer"), null));

        // The server does not know this UUID, so the lookup settles on an empty string instead of
        // staying at the placeholder.
        String unknown = "00000000-0000-4000-8000-000000000000";
        assertEquals("Loading...", Mojang.getOrFetchUsername(unknown));
        assertEquals("", poll(() -> Mojang.getOrFetchUsername(unknown), "Loading..."));
    }

    /** Asks again until the answer is no longer the placeholder (at most 5 s). */
    private static String poll(Supplier<String> ask, String placeholder) throws InterruptedException {
        String answer = ask.get();
        // The last answer is returned even if it is still the placeholder, so a timeout shows up
        // as a failed assertion.
        for (int i = 0; i < 250 && Objects.equals(answer, placeholder); i++) {
            Thread.sleep(20);
            answer = ask.get();
        }
        return answer;
    }
}
