/*
 * Solves puzzles whose valid triggers must be clicked in list order. Draw3D highlights the next
 * expected block until the last trigger is clicked.
 */
package dev.mme.features.solvers;

import com.google.common.collect.ImmutableList;

import dev.mme.core.render.Draw3D;
import dev.mme.core.render.components.Box;

public abstract class AbstractSimplePuzzle extends AbstractPuzzle {
    protected Box currentTrig;
    protected Draw3D d3d = new Draw3D();
    /**
     * Index of the next expected trigger. start sets it to -1, so the first nextTrigger call moves
     * it to 0.
     */
    protected int currentTrigger;

    protected AbstractSimplePuzzle(ImmutableList<validTrigger> validTriggers, ImmutableList<validTrigger> resetTriggers) {
        super(validTriggers, resetTriggers);
    }

    @Override
    protected void onTrigger(validTrigger trigger) {
        // Out-of-order clicks are ignored and do not reset progress; a finished puzzle ignores
        // every click until a reset.
        if (currentTrigger < validTriggers.size() && trigger.equals(validTriggers.get(currentTrigger))){
            nextTrigger();
        }
    }


    @Override
    protected void stop(){
        d3d.removeElements();
        d3d.unregister();
    }

    @Override
    protected void start() {
        currentTrigger = -1;
        d3d.register();
        nextTrigger();
    }

    protected void nextTrigger(){
        // Moving past the last index ends the puzzle: with three triggers, the third correct click
        // makes the index 3, equal to the size, and stop removes the highlights.
        if (validTriggers.size() == ++currentTrigger) {
            this.stop();
            return;
        }
        validTrigger trig = validTriggers.get(currentTrigger);
        d3d.removeBox(currentTrig);
        currentTrig = d3d.highlightBlock(trig.getBlockPos(), trig.getRenderType(), 0X55FF55, 180, 0X55FF55, 180, true, false);
    }
}
