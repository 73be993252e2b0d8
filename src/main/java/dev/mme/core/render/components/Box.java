/*
 * Writes a block highlight as raw vertices into the caller's buffer. Each corner index taken from
 * FACES or EDGES picks the minimum or maximum bound on each axis from the render type. That bound
 * is added to the block position and given the RGB and alpha passed in. Faces are written only
 * when fill is set, and always before the outline.
 */
package dev.mme.core.render.components;

import net.minecraft.class_287;
import net.minecraft.class_2338;
import net.minecraft.class_4587;

/**
 * A highlight drawn around a block: an outline, and the faces filled when fill is set.
 */
public class Box implements RenderElement3D<Box> {

    /**
     * The part of the block the box covers, as min x, y, z and max x, y, z in sixteenths.
     */
    public enum RENDER_TYPE {
        FULL(0, 0, 0, 16, 16, 16),
        /**
         * The chest shape is inset one sixteenth on each horizontal side and is 14 sixteenths
         * tall.
         */
        CHEST(1, 0, 1, 15, 14, 15),
        FLOOR_BUTTON_NORTHSOUTH(5, 0, 6, 11, 2, 10),
        FLOOR_BUTTON_EASTWEST(6, 0, 5, 10, 2, 11),
        WALL_BUTTON_EAST(0, 6, 5, 2, 10, 11),
        WALL_BUTTON_WEST(14, 6, 5, 16, 10, 11);

        /**
         * drawCorners reads indices 0 to 2 as the minimum x, y and z, and 3 to 5 as the maximum,
         * so every constant must list exactly six values in that order.
         */
        private final int[] bounds;

        RENDER_TYPE(int... bounds) {
            this.bounds = bounds;
        }
    }

    // corner index bits: 1 = max x, 2 = max y, 4 = max z
    private static final int[] FACES = {0, 1, 3, 2, 4, 5, 7, 6, 0, 1, 5, 4, 2, 3, 7, 6, 0, 2, 6, 4, 1, 3, 7, 5};
    /**
     * EDGES holds 12 pairs of corners, one for each edge of the box. FACES holds 6 runs of four
     * corners, one for each face, going around its rim.
     */
    private static final int[] EDGES = {0, 1, 2, 3, 4, 5, 6, 7, 0, 2, 1, 3, 4, 6, 5, 7, 0, 4, 1, 5, 2, 6, 3, 7};

    private final class_2338 pos;
    private final RENDER_TYPE type;
    private final int color;
    private final int alpha;
    private final int outlineColor;
    private final int outlineAlpha;
    private final boolean fill;
    private final boolean throughWalls;

    public Box(class_2338 pos, RENDER_TYPE type, int color, int alpha, int outlineColor, int outlineAlpha, boolean fill, boolean throughWalls) {
        this.pos = pos;
        this.type = type;
        this.color = color;
        this.alpha = alpha;
        this.outlineColor = outlineColor;
        this.outlineAlpha = outlineAlpha;
        this.fill = fill;
        this.throughWalls = throughWalls;
    }

    @Override
    public void render(class_4587 matrices, class_287 buffer, float dt) {
        if (fill) {
            drawCorners(buffer, FACES, color, alpha);
        }
        drawCorners(buffer, EDGES, outlineColor, outlineAlpha);
    }

    private void drawCorners(class_287 buffer, int[] corners, int rgb, int a) {
        for (int corner : corners) {
            int[] b = type.bounds;
            // Example with CHEST at (10, 64, -3) and corner 5, which is max x and max z: x reads
            // bounds[3] and gives 10 + 15/16 = 10.9375; y reads bounds[1] and gives 64; z reads
            // bounds[5] and gives -3 + 15/16 = -2.0625.
            buffer.method_22912(pos.method_10263() + b[(corner & 1) * 3] / 16.0,
                            pos.method_10264() + b[1 + (corner & 2) / 2 * 3] / 16.0,
                            pos.method_10260() + b[2 + (corner & 4) / 4 * 3] / 16.0)
                    .method_1336(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, a).method_1344();
        }
    }

    @Override
    public int compareToSame(Box box) {
        // Only the position is compared, so two boxes of different types on one block rank as
        // equal.
        int result = Integer.compare(pos.method_10264(), box.pos.method_10264());
        if (result == 0) result = Integer.compare(pos.method_10263(), box.pos.method_10263());
        if (result == 0) result = Integer.compare(pos.method_10260(), box.pos.method_10260());
        return result;
    }
}
