// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the text-mode client holding the game's state.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_310 {
    private static class_310 instance;

    /** Every line shown to the player or sent to the server, as "[channel] text". */
    public final List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /** What the frame being rendered has drawn so far (text renderer and draw helper). */
    final List<String> drawn = Collections.synchronizedList(new ArrayList<>());
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_329 field_1705 = new class_329(this);
    /** Host side: the keyboard that key events go through. */
    public final class_309 keyboard = new class_309(this);
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_1297 field_1692;
    /** Host side: draws the world each frame, and the player's block uses and breaks go through the interaction manager. */
    public final class_761 worldRenderer = new class_761();
    public final class_636 interactionManager = new class_636(this);
    /** Host side: the sound system that every sound the client plays goes through. */
    public final class_1140 soundSystem = new class_1140(this);
    private final class_634 networkHandler = new class_634(this);
    private final class_320 session;
    private final class_1041 window = new class_1041(854, 480);
    private final class_3300 resourceManager = new class_3300();

    private class_310(String name) {
        // offline-mode UUID, as the game derives it from the name
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        session = new class_320(name, uuid.toString());
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, uuid, class_2561.method_43470(name));
        field_1724.method_33574(new class_243(0.5, 64, 0.5));
        field_1687.addEntity(field_1724);
    }

    /** Makes the client singleton (once) with a world holding the player. */
    public static synchronized class_310 create() {
        if (instance == null) {
            instance = new class_310("Player");
        }
        return instance;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void show(String channel, String text) {
        String line = "[" + channel + "] " + text;
        System.out.println(line);
        shown.add(line);
    }

    /** One client tick: the world clock advances, then the per-tick work runs (the player sneaks while the key is held). */
    public void method_1574() {
        if (field_1687 != null) {
            field_1687.tickTime();
        }
        field_1705.tick();
        if (field_1724 != null) {
            field_1724.setSneaking(field_1690.field_1832.method_1434());
        }
    }

    /** Renders one frame: the world draws (each box shown on "box"), then the in-game HUD draws and each thing drawn is shown on "hud". */
    public void render() {
        class_287 buffer = new class_287();
        worldRenderer.render(new class_4587(), buffer, 1f);
        buffer.boxes().forEach(box -> show("box", box));
        drawn.clear();
        field_1705.method_1753(new class_332(), 1f);
        field_1705.method_1743().render(new class_332());
        if (field_1755 != null) {
            field_1755.method_25394(new class_4587(), 0, 0, 1f);
        }
        List.copyOf(drawn).forEach(line -> show("hud", line));
    }

    /** Enters a new world of that dimension (the server's clock runs on), with a new player entity where the old one stood. */
    public void joinWorld(class_5321<class_1937> dimension) {
        class_638 world = new class_638(dimension);
        world.time = field_1687.method_8510();
        class_746 player = new class_746(field_1687 = world, field_1724.method_5667(), field_1724.method_5477());
        player.method_33574(field_1724.method_19538());
        world.addEntity(field_1724 = player);
    }

    /** Reloads resources: runs the registered client reload listeners over the resource manager. */
    public CompletableFuture<Void> method_1521() {
        // The listeners run at once and the future is already complete, where the game's reload is
        // asynchronous and finishes later.
        ResourceManagerHelper.get(class_3264.field_14188).reload(resourceManager);
        return CompletableFuture.completedFuture(null);
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        show("screen", screen == null ? "closed" : "opened " + screen.title.getString());
        if (screen != null) {
            screen.init(this);
        }
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_320 method_1548() {
        return session;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }
}
