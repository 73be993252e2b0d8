/*
 * A contract for 2D drawables that report a z-index and share one client instance. It also
 * supplies a matrix helper that scales and rotates about a chosen point.
 */
package dev.mme.core.render.components;

import net.minecraft.class_310;
import net.minecraft.class_4068;
import net.minecraft.class_4587;

import org.joml.Quaternionf;

public interface RenderElement extends class_4068 {

    /**
     * Interface fields are implicitly static, so every implementer shares this single reference.
     */
    class_310 mc = class_310.method_1551();

    int getZIndex();

    /**
     * By default, 3D rendering falls back to the plain 2D render call.
     */
    default void render3D(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25394(matrices, mouseX, mouseY, delta);
    }

    default void setupMatrix(class_4587 matrices, double x, double y, float scale, float rotation) {
        setupMatrix(matrices, x, y, scale, rotation, 0, 0, false);
    }

    /**
     * The steps translate by (x, y), scale, optionally shift to the centre, rotate about Z, shift
     * back and translate by (-x, -y). For example, with x=10 and scale 2, a point at 10 stays at
     * 10 and a point at 15 moves to 20. The centre shift comes after scaling, so width and height
     * are unscaled.
     */
    default void setupMatrix(class_4587 matrices, double x, double y, float scale, float rotation, double width, double height, boolean rotateCenter) {
        matrices.method_22904(x, y, 0);
        matrices.method_22905(scale, scale, 1f);
        if (rotateCenter) {
            matrices.method_22904(width / 2, height / 2, 0);
        }
        matrices.method_22907(new Quaternionf().rotateLocalZ((float) Math.toRadians(rotation)));
        if (rotateCenter) {
            matrices.method_22904(-width / 2, -height / 2, 0);
        }
        matrices.method_22904(-x, -y, 0);
    }

}
