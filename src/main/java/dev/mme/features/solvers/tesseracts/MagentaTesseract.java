/*
 * Solves a tesseract by pressing a fixed 16-step button sequence, whose start depends on the mob
 * named on a selection hologram. While active, onTick reads the hologram until buttonsNeeded gives
 * a count. start then lets the superclass begin the sequence. nextTrigger spends that many calls
 * with currentTrigger held at -1 before the sequence starts. stop puts the count back to -2, the
 * value for an unread hologram.
 */
package dev.mme.features.solvers.tesseracts;

import com.google.common.collect.ImmutableList;

import dev.mme.core.implementables.listeners.TickableFeature;
import dev.mme.core.render.components.Box;
import dev.mme.features.solvers.AbstractSimplePuzzle;
import dev.mme.features.solvers.TesseractSolver;
import dev.mme.features.solvers.validTrigger;
import dev.mme.utils.ChatUtils;
import dev.mme.utils.Utils;

import java.util.Arrays;

import net.minecraft.class_1531;
import net.minecraft.class_2561;

public class MagentaTesseract extends AbstractSimplePuzzle implements TesseractSolver, TickableFeature {
    public static final MagentaTesseract INSTANCE = new MagentaTesseract();

    private boolean isActive;

    /**
     * Five floor buttons in one row at y 36 and z -1663, two blocks apart along x.
     */
    private enum theTriggers {
        SELECT(new validTrigger(-1398, 36, -1663, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH)),
        ENDERPOX(new validTrigger(-1400, 36, -1663, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH)),
        CREEPITITUS(new validTrigger(-1402, 36, -1663, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH)),
        FANGILIUM(new validTrigger(-1404, 36, -1663, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH)),
        BLAZOIDS(new validTrigger(-1406, 36, -1663, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH));

        private validTrigger trigger;

        private theTriggers(validTrigger trigger) {
            this.trigger = trigger;
        }

        validTrigger get() {
            return trigger;
        }
    }

    /**
     * -2 means the hologram is unread. 0 to 3 are the calls still to be swallowed.
     */
    private int initialPresses = -2;

    private MagentaTesseract() {
        super(
                ImmutableList.copyOf(Arrays.asList(
                        theTriggers.SELECT.get(),
                        theTriggers.FANGILIUM.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.ENDERPOX.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.ENDERPOX.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.BLAZOIDS.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.CREEPITITUS.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.SELECT.get(),
                        theTriggers.FANGILIUM.get()
                )),
                ImmutableList.copyOf(Arrays.asList(
                        new validTrigger(-1392, 36, -1662, Box.RENDER_TYPE.WALL_BUTTON_WEST),
                        new validTrigger(-1412, 36, -1662, Box.RENDER_TYPE.WALL_BUTTON_EAST)
                )));
    }

    /**
     * The first 13 characters of the hologram name are dropped. Any other armor stand, with a
     * shorter name or a rest that buttonsNeeded does not know, is passed over. Calling start
     * afterwards lets super.start run, because initialPresses is no longer -2.
     */
    private void detectInitialSelection() {
        ChatUtils.actionbar(class_2561.method_43470("Walk up to and look at the \"Selected :\" hologram"), false);
        if (Utils.getTargetedEntity() == null || !(Utils.getTargetedEntity() instanceof class_1531)) {
            return;
        }
        String name = Utils.getTargetedEntity().method_5476().getString();
        if (name.length() < 13) return;
        initialPresses = buttonsNeeded(name.substring(13));
        if (initialPresses == -2) return;
        ChatUtils.logInfo("Detected initial selection, solving.");
        start();
    }

    @Override
    public void onTick() {
        if (!isActive()) return;
        if (initialPresses <= -2) {
            detectInitialSelection();
        }
    }

    @Override
    protected void start() {
        // If the feature is off, nothing changes. While the hologram is unread, only isActive is
        // set, so onTick keeps calling detectInitialSelection.
        if (!isFeatureActive()) return;
        isActive = true;
        if (initialPresses <= -2) return;
        super.start();
    }

    @Override
    protected void stop() {
        isActive = false;
        initialPresses = -2;
        super.stop();
    }

    /**
     * Needs both the local flag and isFeatureActive, so switching the feature off stops detection
     * on the next tick.
     */
    private boolean isActive() {
        return isActive && isFeatureActive();
    }

    /**
     * Gives how many calls nextTrigger swallows before the fixed sequence begins, or -2 for a name
     * that is not a selection.
     */
    private int buttonsNeeded(String substring) {
        return switch (substring.toLowerCase()) {
            case "wither skeleton" -> 0;
            case "creeper" -> 1;
            case "spider" -> 2;
            case "zombie" -> 3;
            default -> -2;
        };
    }

    @Override
    protected void nextTrigger() {
        // Example with spider, a count of 2: the first two calls drop it to 1 and then 0, each
        // with currentTrigger at -1. The third call sets currentTrigger to 0 before
        // super.nextTrigger runs. After that, calls pass straight through.
        if (initialPresses != 0) {
            initialPresses--;
            currentTrigger = -1;
        } else if (currentTrigger == -1) {
            currentTrigger = 0;
        }
        super.nextTrigger();
    }
}
