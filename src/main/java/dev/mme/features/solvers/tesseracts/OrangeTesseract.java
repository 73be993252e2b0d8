/*
 * Solves a tesseract by handing the superclass one fixed order of floor buttons, plus a second
 * list of two wall buttons. start goes ahead only while isFeatureActive is true. Otherwise the
 * call is ignored.
 */
package dev.mme.features.solvers.tesseracts;

import com.google.common.collect.ImmutableList;

import dev.mme.core.render.components.Box;
import dev.mme.features.solvers.AbstractSimplePuzzle;
import dev.mme.features.solvers.TesseractSolver;
import dev.mme.features.solvers.validTrigger;

import java.util.Arrays;

public class OrangeTesseract extends AbstractSimplePuzzle implements TesseractSolver {
    /**
     * The single instance, since the constructor is private.
     */
    public static final OrangeTesseract INSTANCE = new OrangeTesseract();

    /**
     * Overrides start only to add the isFeatureActive check. stop and the other behaviour come
     * from AbstractSimplePuzzle unchanged.
     */
    @Override
    protected void start() {
        if (isFeatureActive()) {
            super.start();
        }
    }

    private OrangeTesseract() {
        // The first list holds 24 floor buttons at y 35, in blank-line groups of 2, 4, 6, 3, 4 and
        // 5. Positions repeat: x -1416 z -1690 appears four times and x -1420 z -1692 three times,
        // so one button takes several places in the order. The second list holds two wall buttons
        // at y 36 and z -1688: x -1427 with WALL_BUTTON_EAST and x -1405 with WALL_BUTTON_WEST.
        super(
                ImmutableList.copyOf(Arrays.asList(
                        new validTrigger(-1416, 35, -1694, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1412, 35, -1692, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),

                        new validTrigger(-1410, 35, -1688, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1414, 35, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),
                        new validTrigger(-1416, 35, -1690, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1420, 35, -1692, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),

                        new validTrigger(-1422, 35, -1688, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1418, 35, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),
                        new validTrigger(-1416, 35, -1690, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1420, 35, -1692, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),
                        new validTrigger(-1422, 35, -1688, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1418, 35, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),

                        new validTrigger(-1412, 35, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),
                        new validTrigger(-1410, 35, -1690, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1414, 35, -1692, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),

                        new validTrigger(-1420, 35, -1692, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),
                        new validTrigger(-1422, 35, -1688, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1418, 35, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),
                        new validTrigger(-1416, 35, -1690, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),

                        new validTrigger(-1412, 35, -1692, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),
                        new validTrigger(-1410, 35, -1688, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1414, 35, -1686, Box.RENDER_TYPE.FLOOR_BUTTON_EASTWEST),
                        new validTrigger(-1416, 35, -1690, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH),
                        new validTrigger(-1416, 35, -1696, Box.RENDER_TYPE.FLOOR_BUTTON_NORTHSOUTH)
                )),
                ImmutableList.copyOf(Arrays.asList(
                        new validTrigger(-1427, 36, -1688, Box.RENDER_TYPE.WALL_BUTTON_EAST),
                        new validTrigger(-1405, 36, -1688, Box.RENDER_TYPE.WALL_BUTTON_WEST)
                ))
        );
    }
}
