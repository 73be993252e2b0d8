/*
 * Solves a chime-matching quest puzzle. Once the LISTEN trigger is hit, each chime sound is
 * recorded and its pitch becomes a target count. Triggers are named by their place in
 * validTriggers. onTrigger stores the latest name so onPlay knows whether to record chimes. When
 * the eighth note arrives while active, solve queues clicks on each note's FW or BW button and
 * then on SUBMIT. stop clears the recorded notes and the active flag.
 */
package dev.mme.features.solvers.quests;

import com.google.common.collect.ImmutableList;

import dev.mme.core.implementables.listeners.SoundListener;
import dev.mme.core.render.components.Box;
import dev.mme.features.solvers.QueueableTriggerPuzzle;
import dev.mme.features.solvers.validTrigger;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_3532;

public class SilverSkinned extends QueueableTriggerPuzzle implements SoundListener {
    public static final SilverSkinned INSTANCE = new SilverSkinned();
    private final List<Note> solutions = new ArrayList<>();
    private String lastTrigger = null;
    private boolean active;

    private SilverSkinned() {
        super(ImmutableList.copyOf(getTrigs()), ImmutableList.of(new validTrigger(-3702, 49, -299, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST)));
    }

    /**
     * List order sets each trigger's name: 0 becomes LISTEN and 17 becomes SUBMIT. Indexes 1 to 16
     * alternate between the x -3705 and x -3711 buttons, taking z from -294 down to -301 in eight
     * steps.
     */
    private static List<validTrigger> getTrigs() {
        List<validTrigger> triggers = new ArrayList<>();
        triggers.add(new validTrigger(-3714, 47, -298, Box.RENDER_TYPE.FULL));
        for (int z = -294; z > -302; z--) {
            triggers.add(new validTrigger(-3705, 47, z, Box.RENDER_TYPE.FULL));
            triggers.add(new validTrigger(-3711, 47, z, Box.RENDER_TYPE.FULL));
        }
        triggers.add(new validTrigger(-3714, 47, -296, Box.RENDER_TYPE.FULL));
        return triggers;
    }

    @Override
    protected String toName(validTrigger trigger) {
        return toName(validTriggers.indexOf(trigger));
    }

    /**
     * Indexes 1..16 are named by parity. For example, 1 is FW1, 2 is BW1, 3 is FW2 and 16 is BW8.
     * Any index not named here gives null, including -1 for an unknown trigger.
     */
    private String toName(int index) {
        return 0 < index && index < 17
                ? index % 2 == 0 ? "BW" + (index / 2) : "FW" + (index / 2 + 1)
                : switch (index) {
            case 0 -> "LISTEN";
            case 17 -> "SUBMIT";
            default -> null;
        };
    }

    /**
     * One recorded chime. forwardPos is the odd index of its FW button, and its BW button is the
     * index one above.
     */
    private class Note {
        private final int solution;
        private final int forwardPos;
        private int index = 0;

        public Note(int line, float solution) {
            this.forwardPos = line;
            this.solution = getIndex(solution);
        }

        /**
         * With index at 0, a solution of 4 clicks forwardPos four times. A solution of -1 clicks
         * forwardPos + 1 once.
         */
        public void solve() {
            if (index == solution) {
                return;
            }

            if (index < solution) {
                clickButton(forwardPos, solution - index);
            } else {
                clickButton(forwardPos + 1, index - solution);
            }

        }

        /**
         * Compares the exact bit pattern of the pitch, so a float that differs in any bit gives
         * -1.
         */
        private int getIndex(float i) {
            return switch (Float.floatToIntBits(i)) {
                case 1073741824 -> 0;
                case 1063522805 -> 9;
                case 1064411578 -> 8;
                case 1065852028 -> 7;
                case 1066940399 -> 6;
                case 1068162058 -> 5;
                case 1068827895 -> 4;
                case 1070280693 -> 3;
                case 1071911405 -> 2;
                case 1072800194 -> 1;
                default -> -1;
            };
        }
    }

    @Override
    public boolean onPlay(class_1113 instance) {
        if (!instance.method_4775().equals(new class_2960("minecraft:block.note_block.chime"))) {
            return false;
        }

        float pitch = class_3532.method_15363(instance.method_4782(), 0.5f, 2.0f);

        // Chimes count only while the last trigger was LISTEN. A new Note gets line size * 2 + 1,
        // so the first note uses 1, the second 3 and the eighth 15.
        if (lastTrigger != null && lastTrigger.equals("LISTEN")) {
            solutions.add(new Note(solutions.size() * 2 + 1, pitch));
            // Only the eighth note calls solve. A ninth chime adds a note but does not solve
            // again.
            if (solutions.size() == 8 && isActive()) {
                solve();
            }
        }

        return false;
    }

    @Override
    protected void stop() {
        solutions.clear();
        active = false;
        super.stop();
    }

    @Override
    protected void start() {
        active = true;
        super.start();
    }

    @Override
    protected boolean isActive() {
        return active;
    }

    private void solve() {
        solutions.forEach(Note::solve);
        // Index 17 is SUBMIT, clicked once after every note has queued its clicks.
        clickButton(17, 1);
    }

    @Override
    protected void onTrigger(validTrigger trigger) {
        // The name is stored before super.onTrigger runs. An index toName does not know gives
        // null, which stops recording in onPlay.
        lastTrigger = toName(trigger);
        if (lastTrigger != null && lastTrigger.equals("LISTEN")) {
            onReset();
        }
        super.onTrigger(trigger);
    }
}
