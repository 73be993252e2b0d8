/*
 * Base for puzzles that are solved by clicking blocks. onUse matches the used block's position
 * first against the valid triggers, then against the reset triggers. A hit goes to onTrigger or
 * onReset, and subclasses build both on start and stop.
 */
package dev.mme.features.solvers;

import com.google.common.collect.ImmutableList;

import dev.mme.core.implementables.listeners.Interactable;
import dev.mme.utils.Utils;

import java.util.List;

import net.minecraft.class_2680;
import net.minecraft.class_3965;

public abstract class AbstractPuzzle implements Interactable {

    protected ImmutableList<validTrigger> validTriggers;
    protected ImmutableList<validTrigger> resetTriggers;
    private long lastChecked = 0;

    protected AbstractPuzzle(ImmutableList<validTrigger> validTriggers, ImmutableList<validTrigger> resetTriggers) {
        this.validTriggers = validTriggers;
        this.resetTriggers = resetTriggers;
    }

    @Override
    public void onUse(class_3965 blockHitResult, class_2680 blockState) {
        // Only one use is handled per time value; a second use at the same time value is ignored.
        if (Utils.getTime() - lastChecked < 1) return;
        lastChecked = Utils.getTime();
        // A valid trigger wins over a reset trigger at the same position, and only the first match
        // in list order is passed on.
        List<validTrigger> trigger = validTriggers.stream().filter(btn -> btn.getBlockPos().equals(blockHitResult.method_17777())).toList();
        if (!trigger.isEmpty()){
            onTrigger(trigger.get(0));
            return;
        }
        List<validTrigger> reset = resetTriggers.stream().filter(btn -> btn.getBlockPos().equals(blockHitResult.method_17777())).toList();
        if (!reset.isEmpty()){
            onReset();
        }
    }

    /**
     * A reset restarts the puzzle from scratch, so stop must come before start.
     */
    protected void onReset(){
        stop();
        start();
    }

    protected abstract void stop();
    protected abstract void start();
    protected abstract void onTrigger(validTrigger trigger);
}
