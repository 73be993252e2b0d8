/*
 * Solves a ten-column wool tesseract each tick while the player stands inside a fixed area. It
 * first reads the top and bottom wool of every column from raytraced block data. It then waits for
 * the player to confirm the sign setting by clicking a chat message and to look at the selection
 * hologram. Entering or leaving the area calls start or stop, and both reset the scanned blocks
 * and the column contents. No step runs while the trigger queue still holds clicks. solve derives
 * five target colours from the column ring and turns each into presses of the colour button,
 * followed by one press of the input button.
 */
package dev.mme.features.solvers.tesseracts;

import com.google.common.collect.ImmutableList;

import dev.mme.core.implementables.listeners.TickableFeature;
import dev.mme.core.raytracing.Raytrace;
import dev.mme.core.render.components.Box;
import dev.mme.core.text.TextBuilder;
import dev.mme.features.solvers.QueueableTriggerPuzzle;
import dev.mme.features.solvers.TesseractSolver;
import dev.mme.features.solvers.validTrigger;
import dev.mme.utils.ChatUtils;
import dev.mme.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1531;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public class LightBlueTesseract extends QueueableTriggerPuzzle implements TesseractSolver, TickableFeature {
    public static final LightBlueTesseract INSTANCE = new LightBlueTesseract();
    /**
     * Highlight boxes for column blocks not yet read, keyed by block position so each box is added
     * once.
     */
    private final HashMap<class_2338, Box> blockHighlights = new HashMap<>();
    private boolean isActive = false;
    private boolean shouldPressSignButton = true;
    private boolean isSolving = false;
    /**
     * -1 means the hologram has not been read yet. stop sets it back to -1.
     */
    private int initialSelection = -1;

    private static final Pattern WOOL_COLOR_EXTRACTOR = Pattern.compile("minecraft:([a-z]+)_wool");

    /**
     * The order forms the ring used by calcTop and toRotatedIndex. Indexes 0 to 4 run along the
     * west side with z falling, and 5 to 9 along the east side with z rising.
     */
    private final ImmutableList<Column> columns = ImmutableList.copyOf(Arrays.asList(
            // west side
            new Column(-1397, -1686),
            new Column(-1397, -1688),
            new Column(-1397, -1690),
            new Column(-1397, -1692),
            new Column(-1397, -1694),
            // east side
            new Column(-1373, -1694),
            new Column(-1373, -1692),
            new Column(-1373, -1690),
            new Column(-1373, -1688),
            new Column(-1373, -1686)
    ));

    protected LightBlueTesseract() {
        super(
                ImmutableList.copyOf(Arrays.asList(
                        new validTrigger(-1389, 35, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1386, 36, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1384, 36, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH)
                )),
                ImmutableList.of()
        );
    }

    @Override
    protected boolean isActive() {
        return isActive;
    }

    @Override
    protected String toName(validTrigger trigger) {
        return switch (validTriggers.indexOf(trigger)) {
            case 0 -> "SIGN_BUTTON";
            case 1 -> "INPUT_SELECTION";
            case 2 -> "SElECT_COLOR";
            default -> throw new IllegalStateException("Unexpected value: " + validTriggers.indexOf(trigger));
        };
    }

    /**
     * Both bounds are exclusive. With no player the area counts as left, so an active solver
     * stops.
     */
    private boolean inBounds() {
        if (Utils.getPlayer() == null) return false;
        double x = Utils.getPlayer().method_23317();
        double z = Utils.getPlayer().method_23321();

        return -1396 < x && x < -1373 && -1700 < z && z < -1680;
    }

    private boolean shouldScanColumns() {
        return columns.stream().anyMatch(c -> !c.isComplete());
    }

    @Override
    public void onTick() {
        // A change of state uses up the whole tick, so scanning begins on the next tick.
        if (isActive() != inBounds()) {
            if (isActive()) {
                stop();
            } else {
                start();
            }
            return;
        }
        if (!trigger_QUEUE.isEmpty() || !isActive()) return;

        if (shouldScanColumns()) {
            // Columns read a copy, since scan starts raytraceBlocks on another thread through
            // runAsync.
            Map<class_2338, class_2680> map = Map.copyOf(Raytrace.blockData);
            columns.forEach(c -> c.onScan(map));
            highlight();
            // scan repeats each tick until every column has both blocks.
            scan();
            return;
        }

        if (shouldPressSignButton) {
            ChatUtils.actionbar(class_2561.method_43470("Adjust the sign configuration"), false);
            return;
        }

        if (initialSelection == -1) {
            detectInitialSelection();
            return;
        }

        if (isSolving) return;

        solve();
    }

    private void detectInitialSelection() {
        ChatUtils.actionbar(class_2561.method_43470("Walk up to and look at the \"Selected :\" hologram"), false);
        if (Utils.getTargetedEntity() == null || !(Utils.getTargetedEntity() instanceof class_1531)) {
            return;
        }

        String name = Utils.getTargetedEntity().method_5476().getString();
        // The first 13 characters of the hologram name are dropped. A shorter name, or a rest that
        // is no colour toIndex knows, leaves the selection at -1, so the next tick looks again.
        if (name.length() < 13) return;
        String substring = name.substring(13);
        if (substring.equals("Light Blue")) {
            substring = "lightblue";
        }
        initialSelection = toIndex(substring);
    }

    /**
     * Gives the colour's place in the ten-colour ring. toLowerCase turns "Light Blue" into "light
     * blue", which matches no case here. That is why the hologram text and the wool id are both
     * rewritten to "lightblue" first.
     */
    private int toIndex(String color) {
        return switch (color.toLowerCase()) {
            case "white" -> 0;
            case "orange" -> 1;
            case "magenta" -> 2;
            case "lightblue" -> 3;
            case "yellow" -> 4;
            case "lime" -> 5;
            case "pink" -> 6;
            case "gray" -> 7;
            case "cyan" -> 8;
            case "purple" -> 9;
            default -> -1;
        };
    }

    private int colorExtractor(class_2960 woolIdentifier) {
        String id = woolIdentifier.toString();
        // The regex class [a-z]+ rejects the underscore, so light blue is rewritten first. Ids
        // that are not wool, or wool of a colour outside the ring, give -1.
        if (id.equals("minecraft:light_blue_wool")) id = "minecraft:lightblue_wool";
        Matcher matcher = WOOL_COLOR_EXTRACTOR.matcher(id);
        if (matcher.matches()) {
            return toIndex(matcher.group(1));
        }
        return -1;
    }

    /**
     * Wraps a difference between -10 and 9 into 0 to 9. For example, 3 - 7 gives -4, which becomes
     * 6.
     */
    private int toRotatedIndex(int index) {
        return index < 0 ? index + 10 : index;
    }

    /**
     * Finds the column whose bottom is the given block and steps shiftLeft places back around the
     * ring to take that column's top. It then returns the top of the column whose bottom is that
     * block. For example, gray at the bottom of column 8 with a shift of 6 reaches column 2. A
     * block found in no bottom makes get(0) throw IndexOutOfBoundsException. If two bottoms match,
     * the first column wins.
     */
    private class_2960 calcTop(class_2960 bottom, int shiftLeft) {
        return columns.stream().filter(c2 ->
                        c2.getBottom().equals(
                                columns.get(toRotatedIndex(
                                        columns.indexOf(
                                                columns.stream().filter(c -> c.getBottom().equals(bottom))
                                                        .toList().get(0)
                                        ) - shiftLeft
                                )).getTop()
                        )
                ).toList().get(0)
                .getTop();
    }

    private void solve() {
        long timeStart = System.nanoTime();
        ChatUtils.logInfo("Scan complete, solving.");
        isSolving = true;

        int block1 = colorExtractor(calcTop(new class_2960("minecraft:gray_wool"), 6));
        int block2 = colorExtractor(calcTop(new class_2960("minecraft:purple_wool"), 7));
        int block3 = colorExtractor(calcTop(new class_2960("minecraft:cyan_wool"), 8));
        int block4 = colorExtractor(calcTop(new class_2960("minecraft:white_wool"), 9));
        int block5 = colorExtractor(calcTop(new class_2960("minecraft:pink_wool"), 7));

        // Each target costs toRotatedIndex(new - previous) presses of SElECT_COLOR, then one press
        // of INPUT_SELECTION. For example, a selection of 3 and block1 of 1 give -2, which becomes
        // 8 presses.
        clickButton(2, toRotatedIndex(block1 - initialSelection));
        clickButton(1, 1);
        clickButton(2, toRotatedIndex(block2 - block1));
        clickButton(1, 1);
        clickButton(2, toRotatedIndex(block3 - block2));
        clickButton(1, 1);
        clickButton(2, toRotatedIndex(block4 - block3));
        clickButton(1, 1);
        clickButton(2, toRotatedIndex(block5 - block4));
        clickButton(1, 1);

        isSolving = false;
        // Nanoseconds divided by 1,000,000 give milliseconds.
        ChatUtils.logInfo("Puzzle Solved! Time took: " + (System.nanoTime() - timeStart) / 1000000.0 + " ms.");
    }

    synchronized private void scan() {
        CompletableFuture.runAsync(Raytrace::raytraceBlocks);
        ChatUtils.actionbar(class_2561.method_43470("Look at the blocks on the walls to scan"), false);
    }

    @Override
    protected void stop() {
        isSolving = false;
        Raytrace.resetScannedBlocks();
        columns.forEach(Column::reset);
        initialSelection = -1;
        isActive = false;
        blockHighlights.clear();
        // The sign confirmation is dropped, so after the next start the player must click the chat
        // message again.
        shouldPressSignButton = true;
        super.stop();
    }

    @Override
    protected void start() {
        isSolving = false;
        Raytrace.resetScannedBlocks();
        columns.forEach(Column::reset);
        ChatUtils.logInfo(new TextBuilder().append("Click on this message when the left (west) sign is 1, and the right sign (east) is 5 to solve")
                .withCustomClickEvent(() -> {
                    // The click only clears this flag. onTick waits on it before reading the
                    // hologram.
                    shouldPressSignButton = false;
                    ChatUtils.logInfo("Registered sign configuration as correct");
                }).build());
        isActive = true;
        super.start();
    }

    private void highlight() {
        columns.forEach(c -> {
            // Top wool sits at y 42 and bottom wool at y 38, the same heights Column.onScan reads.
            class_2338 topPos = new class_2338(c.x, 42, c.z);
            class_2338 bottomPos = new class_2338(c.x, 38, c.z);
            // A missing block gets one highlight, guarded by containsKey. Once the block is read,
            // its stored box goes to removeBox.
            if (c.top == null) {
                if (!blockHighlights.containsKey(topPos)) {
                    blockHighlights.put(topPos, d3d.highlightBlock(topPos, Box.RENDER_TYPE.FULL, 15616811, 255, 15616811, 255, true, false));
                }
            } else {
                d3d.removeBox(blockHighlights.get(topPos));
            }
            if (c.bottom == null) {
                if (!blockHighlights.containsKey(bottomPos)) {
                    blockHighlights.put(bottomPos, d3d.highlightBlock(bottomPos, Box.RENDER_TYPE.FULL, 15616811, 255, 15616811, 255, true, false));
                }
            } else {
                d3d.removeBox(blockHighlights.get(bottomPos));
            }
        });
    }

    /**
     * One wall column, holding the block ids found at y 42 as top and y 38 as bottom. Null means
     * not yet scanned.
     */
    private static class Column {
        public final int x;
        public final int z;
        private class_2960 top;
        private class_2960 bottom;

        public Column(int x, int z) {
            this.x = x;
            this.z = z;
        }

        public void onScan(Map<class_2338, class_2680> scanData) {
            scanData.forEach((pos, state) -> {
                // Entries at another x or z are skipped. A later entry for the same height
                // overwrites an earlier one.
                if (pos.method_10263() != x || pos.method_10260() != z) return;
                if (pos.method_10264() == 42) top = Utils.toIdentifier(state.method_26204());
                if (pos.method_10264() == 38) bottom = Utils.toIdentifier(state.method_26204());
            });
        }

        public class_2960 getTop() {
            return top;
        }

        public class_2960 getBottom() {
            return bottom;
        }

        public boolean isComplete() {
            return top != null && bottom != null;
        }

        public void reset() {
            top = null;
            bottom = null;
        }
    }
}
