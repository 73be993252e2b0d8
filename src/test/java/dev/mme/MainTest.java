/*
 * End-to-end tests of the installer, run as a separate JVM. Each test packs the compiled classes
 * into a jar, starts it with a temporary user.home, answers its dialogs through xdotool on a
 * private Xvfb display in the order the titles are expected, then waits for it to exit and checks
 * where the jar ended up. A single Xvfb serves all tests, while each test owns one child process
 * that is killed after it.
 */
package dev.mme;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.jar.*;
import java.util.stream.Stream;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// `java -jar` on a jar packed from target/classes (tests run before `package`) under Xvfb; xdotool answers.
class MainTest {
    /**
     * Static because Xvfb outlives single tests; child is reassigned by every install and
     * destroyed by stopChild.
     */
    static Process xvfb, child;
    static String display;
    /**
     * JUnit gives each test a fresh temporary folder, used as the installer's user.home so it
     * never sees the real home.
     */
    @TempDir
    Path home;

    @BeforeAll
    static void startXvfb() throws IOException {
        // -displayfd 1 makes Xvfb pick a free display number and print it on stdout, so reading
        // one line gives it: "5" becomes ":5". -nolisten tcp keeps it off the network.
        xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-nolisten", "tcp").start();
        display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
    }

    @AfterAll
    static void stopXvfb() { xvfb.destroy(); }

    @AfterEach
    void stopChild() { child.destroyForcibly(); }

    static Process start(String... cmd) throws IOException {
        // Merging stderr into stdout lets answer report all the installer printed from one stream.
        var pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        // Every process started here, the installer and each xdotool call, draws on or talks to
        // the Xvfb display.
        pb.environment().put("DISPLAY", display);
        return pb.start();
    }

    void install(Path dir) throws Exception {
        // Three levels up from dev/mme/Main.class is the classes root:
        // classes/dev/mme/Main.class/../../.. normalizes to classes.
        var classes = Paths.get(ClassLoader.getSystemResource("dev/mme/Main.class").toURI()).resolve("../../..").normalize();
        // The JAR format needs the last header line to end with a newline, which this string does.
        var mf = new Manifest(new ByteArrayInputStream("Manifest-Version: 1.0\nMain-Class: dev.mme.Main\n".getBytes()));
        try (var out = new JarOutputStream(Files.newOutputStream(dir.resolve("mmev2.jar")), mf); var files = Files.walk(classes)) {
            for (Path f : files.filter(Files::isRegularFile).toList()) {
                var name = classes.relativize(f).toString();
                // Keeps dev/mme classes, assets and files at the root only: "x.json" is packed,
                // while "com/a/B.class" or "META-INF/x" are left out.
                if (name.matches("dev/mme/.*|assets/.*|[^/]*")) {
                    out.putNextEntry(new JarEntry(name));
                    Files.copy(f, out);
                }
            }
        }
        // The child gets the test's temp folder as user.home, so any mods folder it looks for is
        // under it; dir is where the jar sits.
        child = start(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home, "-jar", dir + "/mmev2.jar");
    }

    // Waits up to 30 s for a window of this title, sends it xdotool commands. A failure tells
    // whether the installer still runs and what it has printed.
    static void answer(String title, String... commands) throws Exception {
        // Searches for a visible window whose whole name matches the anchored title; empty output
        // means none is shown yet.
        for (int i = 0; xdo("search", "--onlyvisible", "--name", "^" + title + "$").isEmpty(); i++) {
            // After 150 polls of 200 ms, about 30 s, the test fails; available() reads only what
            // is already buffered, so building the message never blocks.
            if (i == 150) fail(title + " not shown; the installer " + (child.isAlive() ? "still runs" : "exited with " + child.exitValue())
                    + ", output: " + new String(child.getInputStream().readNBytes(child.getInputStream().available())));
            Thread.sleep(200);
        }
        // Waits half a second after the window is found before sending the commands.
        Thread.sleep(500);
        xdo(commands);
    }

    static String xdo(String... args) throws Exception {
        var p = start(Stream.concat(Stream.of("xdotool"), Stream.of(args)).toArray(String[]::new));
        // A hung xdotool fails the test after 10 s instead of blocking it.
        assertTrue(p.waitFor(10, SECONDS));
        return new String(p.getInputStream().readAllBytes());
    }

    @ParameterizedTest
    @ValueSource(strings = {"instance/mods", ".minecraft/mods"})
    void alreadyPlaced(String mods) throws Exception {
        // Creates instance/.fabric under the temporary home before installing; the first window
        // then expected is the "Message" dialog.
        Files.createDirectories(home.resolve("instance/.fabric"));
        // The jar is packed straight into the parameter's mods folder, so the installer runs from
        // the place it would install to.
        install(Files.createDirectories(home.resolve(mods)));
        answer("Message", "key", "Return");       // the default mods folder
        answer("MME Installer", "key", "Return"); // "already placed"
        assertTrue(child.waitFor(20, SECONDS));
        // The jar must still be in the mods folder after the installer exits.
        assertTrue(Files.exists(home.resolve(mods + "/mmev2.jar")));
    }

    @Test
    void copiesIntoChosenFolder() throws Exception {
        // The folder name holds a space, so the jar's path does too.
        Path jar = home.resolve("down loads/mmev2.jar"), chosen = Files.createDirectories(home.resolve("chosen"));
        install(Files.createDirectories(jar.getParent()));
        // Read before the installer runs, so the copy can be compared byte for byte.
        byte[] bytes = Files.readAllBytes(jar);
        answer("MME Installer", "key", "Return"); // default: "Choose Directory"
        // ctrl+a selects what is in the focused field so the typed path replaces it; the trailing
        // newline confirms.
        answer("Select mod folder", "key", "ctrl+a", "type", chosen + "\n");
        answer("MME Installer", "key", "Return"); // "Successfully moved"
        assertTrue(child.waitFor(20, SECONDS));
        assertArrayEquals(bytes, Files.readAllBytes(chosen.resolve("mmev2.jar")));
        // Polls up to 50 × 200 ms = 10 s for the source jar to disappear before asserting that it
        // is gone.
        for (int i = 0; i < 50 && Files.exists(jar); i++) Thread.sleep(200);
        assertFalse(Files.exists(jar));
    }

    @Test
    void keepsTheJarWhenItsOwnFolderIsChosen() throws Exception {
        Path dir = Files.createDirectories(home.resolve("downloads"));
        install(dir);
        answer("MME Installer", "key", "Return");
        answer("Select mod folder", "key", "ctrl+a", "type", dir + "\n");
        answer("MME Installer", "key", "Return");
        assertTrue(child.waitFor(20, SECONDS));
        Thread.sleep(3000); // longer than the delayed delete waits
        // Choosing the jar's own folder must leave it there after the wait.
        assertTrue(Files.exists(dir.resolve("mmev2.jar")));
    }
}
