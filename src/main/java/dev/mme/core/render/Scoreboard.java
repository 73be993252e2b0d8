/*
 * Builds and draws a sidebar panel at the right edge of the screen from a list of text lines, with
 * its offset, style and background read from a JSON-backed config. A single private instance does
 * the work, and the static methods forward to it. init unregisters the previous overlay and
 * measures the widest line. It then installs an init callback on the Draw2D that places every row
 * and the background and runs an optional hook, and registers the overlay again. Outside the
 * minimalistic style the panel also gets a title row, a date and shard row, a server footer and a
 * tick-driven title animation.
 */
package dev.mme.core.render;

import dev.mme.core.config.Config;
import dev.mme.core.monumenta.ShardManager;
import dev.mme.core.render.components.DrawableText;
import dev.mme.core.render.components.Rect;
import dev.mme.core.text.TextBuilder;
import dev.mme.core.tick.TickHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class Scoreboard extends Config<Scoreboard.cfg> {

    /**
     * The one overlay of this scoreboard. Each init unregisters it, swaps its init callback and
     * registers it again.
     */
    private final Draw2D draw2D = new Draw2D();
    private DrawableText monumenta;
    private DrawableText shard;
    /**
     * lines holds every row in draw order, and its size sets the y of the next row. content holds
     * only the rows made from the caller's list and is what getContent returns.
     */
    private final List<DrawableText> lines = new ArrayList<>();
    /**
     * Top-left corner of the panel, set in the init callback before any row is added.
     */
    private int x;
    private int y;
    private final List<DrawableText> content = new ArrayList<>();
    private Runnable onD2DInit;

    private static final Scoreboard INSTANCE = new Scoreboard();

    private Scoreboard() {
        // Defaults are no offset, the DEFAULT style and an opaque background.
        super("scoreboard.json",
                new cfg(0, 0, Style.DEFAULT, false),
                true);
    }

    private enum Style {
        MINIMALISTIC,
        DEFAULT
    }

    static class cfg {

        private final int x;
        private final int y;
        private final Style style;
        private final boolean transparentBackground;

        cfg(int x, int y, Style style, boolean transparentBackground) {
            this.x = x;
            this.y = y;
            this.style = style;
            this.transparentBackground = transparentBackground;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        Style getStyle() {
            return style;
        }

        public boolean isTransparentBackground() {
            return this.transparentBackground;
        }
    }

    public static List<DrawableText> getContent() {
        return INSTANCE.content;
    }

    /**
     * Removes any task under this key first and starts a fresh counter, so each init restarts the
     * animation. Every two calls from 10 to 26, the §6 letter moves one place right and leaves §f
     * letters behind it. The title then alternates between plain and §f at 28, 35, 42 and 49.
     */
    private void registerAnimator() {
        TickHandler.unregister("scoreboard.animate");
        AtomicInteger animatetick = new AtomicInteger(0);
        TickHandler.registerMapped("scoreboard.animate", () -> {
            animatetick.getAndIncrement();

            if (animatetick.get() == 10)
                monumenta.setText(
                        "         §6§lM§e§lONUMENTA");
            if (animatetick.get() == 12)
                monumenta.setText(
                        "         §f§lM§6§lO§e§lNUMENTA");
            if (animatetick.get() == 14)
                monumenta.setText(
                        "         §f§lMO§6§lN§e§lUMENTA");
            if (animatetick.get() == 16)
                monumenta.setText(
                        "         §f§lMON§6§lU§e§lMENTA");
            if (animatetick.get() == 18)
                monumenta.setText(
                        "         §f§lMONU§6§lM§e§lENTA");
            if (animatetick.get() == 20)
                monumenta.setText(
                        "         §f§lMONUM§6§lE§e§lNTA");
            if (animatetick.get() == 22)
                monumenta.setText(
                        "         §f§lMONUME§6§lN§e§lTA");
            if (animatetick.get() == 24)
                monumenta.setText(
                        "         §f§lMONUMEN§6§lT§e§lA");
            if (animatetick.get() == 26)
                monumenta.setText(
                        "         §f§lMONUMENT§6§lA");
            if (animatetick.get() == 28)
                monumenta.setText(
                        "         §f§lMONUMENTA");
            if (animatetick.get() == 35)
                monumenta.setText(
                        "         §lMONUMENTA");
            if (animatetick.get() == 42)
                monumenta.setText(
                        "         §f§lMONUMENTA");
            if (animatetick.get() == 49)
                monumenta.setText(
                        "         §lMONUMENTA");

            // Resetting to 0 makes the next call count 1, so the cycle repeats every 100 calls.
            if (animatetick.get() == 100)
                animatetick.set(0);
        });
    }

    public static void setVisibility(boolean visible) {
        INSTANCE.draw2D.visible = visible;
    }

    public static void setOnD2DInit(Runnable onD2DInit) {
        INSTANCE.onD2DInit = onD2DInit;
    }

    /**
     * Rebuilds the date and shard row in place. shard exists only after a non-minimalistic init
     * callback has run.
     */
    public static void updateShard() {
        INSTANCE.shard.setText(new TextBuilder(" " + new SimpleDateFormat("MM/dd/yy").format(Calendar.getInstance(Locale.US).getTime()))
                .withFormat(class_124.field_1080)
                .append(" " + ShardManager.getShard())
                .withFormat(class_124.field_1063).build());
    }

    public static void init(List<class_2561> content) {
        INSTANCE.initScoreboard(content);
    }

    /**
     * Stack of the most recent initScoreboard call, kept for getLastInitTrace.
     */
    private static StackTraceElement[] lastInitTrace = null;

    public static StackTraceElement[] getLastInitTrace() {
        return lastInitTrace;
    }

    private void initScoreboard(List<class_2561> content) {
        lastInitTrace = Thread.currentThread().getStackTrace();
        int xOffset = config.getX();
        int yOffset = config.getY();

        // Unregistering first keeps a single copy of the overlay when init runs again.
        draw2D.unregister();
        setVisibility(true);

        // Width of the widest line as measured by the text renderer; an empty list gives 0.
        int width = content.stream().mapToInt(class_310.method_1551().field_1772::method_27525).max()
                .orElse(0);

        if (config.getStyle() != Style.MINIMALISTIC) {
            // The other styles widen the panel to fit the footer, which is padded with spaces on
            // both sides.
            width = Math.max(width, class_310.method_1551().field_1772.method_1727(" server.playmonumenta.com "));
        }

        int lineIndent = class_310.method_1551().field_1772.field_2000;

        final int finalWidth = width;

        draw2D.setOnInit(d2d -> {
            // The panel is right-aligned and vertically centred on the content plus five extra
            // rows. A 480×270 scaled window, width 140, 10 lines, a row step of 9 and no offsets
            // give x = 340 and y = (270 − 135) / 2 = 67.
            x = class_310.method_1551().method_22683().method_4486() - finalWidth + xOffset;
            y = ((class_310.method_1551().method_22683().method_4502()
                    - ((5 + content.size()) * lineIndent)) / 2) + yOffset;

            // Both lists are emptied so a rerun starts at row zero instead of below the previous
            // rows.
            lines.clear();
            this.content.clear();

            if (config.getStyle() != Style.MINIMALISTIC) {
                // The title is drawn yellow (0xFFFF55).
                // This order is what sets each row's place.
                lines.add(monumenta = addText(new TextBuilder("         §lMONUMENTA").build(), 0xFFFF55, lineIndent));
                lines.add(shard = addText(new TextBuilder(" " + new SimpleDateFormat("MM/dd/yy").format(Calendar.getInstance(Locale.US).getTime()))
                        .withFormat(class_124.field_1080)
                        .append(" " + ShardManager.getShard())
                        .withFormat(class_124.field_1063).build(), lineIndent));
                lines.add(addText(new TextBuilder().build(), lineIndent));
            }

            content.forEach(c -> {
                DrawableText contentText;
                // A line keeps its own style colour when it has one; otherwise it is drawn white.
                if (c.method_10866().method_10973() != null) {
                    contentText = addText(c, c.method_10866().method_10973().method_27716(), lineIndent);
                } else {
                    contentText = addText(c, lineIndent);
                }
                lines.add(contentText);
                this.content.add(contentText);
            });

            if (config.getStyle() != Style.MINIMALISTIC) {
                lines.add(addText(new TextBuilder().build(), lineIndent));
                lines.add(addText(new TextBuilder(" server.playmonumenta.com")
                        .withFormat(class_124.field_1054).build(), lineIndent));
            }

            if (!config.isTransparentBackground()) {
                // The rectangle spans the panel width and all rows, with 3 pixels of margin above
                // and below.
                d2d.addRect(new Rect(
                        x, y - 3, x + finalWidth, y + (lineIndent * lines.size()) + 3, Integer.MIN_VALUE, 120, 0, 0));
            }
            if (onD2DInit != null) {
                onD2DInit.run();
            }
        });

        draw2D.register();

        // The animator writes to monumenta, which only the non-minimalistic rows create.
        if (config.getStyle() != Style.MINIMALISTIC)
            registerAnimator();
    }

    /**
     * The row's y is taken from lines.size(), so each result must be added to lines before the
     * next call, or two rows overlap.
     */
    private DrawableText addText(class_2561 text, int lineIndent) {
        return draw2D.addText(new DrawableText(text, x, y + (lineIndent * lines.size()), 0xffffff, 1, true, 1, 0));
    }

    private DrawableText addText(class_2561 text, int colorOverride, int lineIndent) {
        return draw2D.addText(new DrawableText(text, x, y + (lineIndent * lines.size()), colorOverride, 1, true, 1, 0));
    }
}
