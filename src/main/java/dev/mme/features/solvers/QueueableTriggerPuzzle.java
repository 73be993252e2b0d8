/*
 * Guides the player through a queue of clicks. Subclasses call clickButton to append a trigger
 * with a click count. The head of the queue is highlighted and named on the action bar on every
 * tick. onTrigger counts down matching clicks, moves on to the next entry and finally calls
 * onQueueFinished. start registers the renderer and Draw3D, and stop clears all of them.
 */
package dev.mme.features.solvers;

import com.google.common.collect.ImmutableList;

import dev.mme.core.render.Draw3D;
import dev.mme.core.render.components.Box;
import dev.mme.core.text.TextBuilder;
import dev.mme.core.tick.TickHandler;
import dev.mme.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_124;

public abstract class QueueableTriggerPuzzle extends AbstractPuzzle {
    protected Box currentTrig;
    protected Draw3D d3d = new Draw3D();

    /**
     * Parallel lists: the trigger at index i must be clicked as many times as the count at index
     * i, and index 0 is the current step.
     */
    protected final List<validTrigger> trigger_QUEUE = new ArrayList<>();
    protected final List<Integer> timesToClick_QUEUE = new ArrayList<>();

    protected QueueableTriggerPuzzle(ImmutableList<validTrigger> validTriggers, ImmutableList<validTrigger> resetTriggers) {
        super(validTriggers, resetTriggers);
    }

    protected abstract boolean isActive();

    protected abstract String toName(validTrigger trigger);

    /**
     * Returns true once the puzzle is inactive. Otherwise it returns false, after showing the
     * head's name and remaining clicks when the queue has one.
     */
    private final BooleanSupplier actionbarRenderer = () -> {
        if (!isActive()) {
            return true;
        }

        if (trigger_QUEUE.isEmpty()) {
            return false;
        }

        ChatUtils.actionbar(new TextBuilder().append("Click the ").append(toName(trigger_QUEUE.get(0))).withFormat(class_124.field_1065)
                .append(" button ").append(String.valueOf(timesToClick_QUEUE.get(0))).withFormat(class_124.field_1065).append(" times")
                .build(), false);
        return false;
    };

    @Override
    protected void stop() {
        trigger_QUEUE.clear();
        timesToClick_QUEUE.clear();
        d3d.removeElements();
        d3d.unregister();
        // Dropped here as well, since a reset starts again before the renderer sees the stop.
        TickHandler.unregister(actionbarRenderer);
        currentTrig = null;
    }

    protected void onQueueFinished() {
        this.stop();
    }

    @Override
    protected void start() {
        d3d.register();
        TickHandler.register(actionbarRenderer);
    }

    @Override
    protected void onTrigger(validTrigger trigger) {
        // Only clicks on the head count. For a queue of A twice then B once, two A clicks remove A
        // and highlight B, and one B click empties the queue and calls onQueueFinished.
        if (!trigger_QUEUE.isEmpty() && trigger.equals(trigger_QUEUE.get(0))) {
            timesToClick_QUEUE.set(0, timesToClick_QUEUE.get(0) - 1);
            if (timesToClick_QUEUE.get(0) == 0) {
                trigger_QUEUE.remove(0);
                timesToClick_QUEUE.remove(0);
                d3d.removeBox(currentTrig);
                if (!trigger_QUEUE.isEmpty()) {
                    currentTrig = d3d.highlightBlock(trigger_QUEUE.get(0).getBlockPos(), trigger_QUEUE.get(0).getRenderType(), 0X55FF55, 180, 0X55FF55, 180, true, false);
                } else {
                    onQueueFinished();
                }
            }
        }
    }

    protected void clickButton(int btnPos, int clicks) {
        if (clicks == 0) return;
        // An index past the valid triggers queues the first reset trigger instead: with four valid
        // triggers, clickButton(4, 2) asks for two reset clicks.
        if (btnPos < this.validTriggers.size())
            trigger_QUEUE.add(validTriggers.get(btnPos)); // not reset trigger
        else trigger_QUEUE.add(resetTriggers.get(0)); // is reset trigger
        timesToClick_QUEUE.add(clicks);
        // A highlight is drawn only when none exists, so entries added behind the head wait until
        // onTrigger reaches them.
        if (currentTrig == null) {
            currentTrig = d3d.highlightBlock(trigger_QUEUE.get(0).getBlockPos(), trigger_QUEUE.get(0).getRenderType(), 0X55FF55, 180, 0X55FF55, 180, true, false);
        }
    }
}
