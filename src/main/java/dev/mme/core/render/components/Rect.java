/*
 * Draws a filled rectangle through class_332.method_25294 inside a pushed matrix. Its fields are
 * public and may be changed between frames, but color must be set already packed as ARGB.
 */
package dev.mme.core.render.components;

import net.minecraft.class_332;
import net.minecraft.class_4587;

/**
 * A filled rectangle from (x1, y1) to (x2, y2); alpha (0-255) replaces the alpha of the RGB color.
 */
public class Rect implements RenderElement {

    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int zIndex;
    public int color;
    public float rotation;

    public Rect(int x1, int y1, int x2, int y2, int zIndex, int alpha, int color, float rotation) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.zIndex = zIndex;
        // Example: alpha 128 with color 0x12FF0000 gives 0x80FF0000. The color's own top byte is
        // dropped, and an alpha above 255 would spill out of the top byte.
        this.color = (alpha << 24) | (color & 0xFFFFFF);
        this.rotation = rotation;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The push and the pop bracket setupMatrix's transform, so it applies only to this
        // rectangle and not to the elements drawn after it.
        matrices.method_22903();
        setupMatrix(matrices, x1, y1, 1, rotation);
        class_332.method_25294(matrices, x1, y1, x2, y2, color);
        matrices.method_22909();
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }
}
