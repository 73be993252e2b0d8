/*
 * A single line of text drawn with optional shadow, scale and rotation, ordered among other
 * elements by its z-index. The constructor and setText measure the text with the client font and
 * keep that width, and render uses it as the pivot size when rotateCenter is set. The fluent
 * setters return this so calls can be chained after construction.
 */
package dev.mme.core.render.components;

import dev.mme.core.render.Draw2D;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

public class DrawableText implements RenderElement {

    @Nullable
    public Draw2D parent;
    public float rotation;
    public boolean rotateCenter;
    public class_2561 text;
    public int x;
    public int y;
    public int color;
    public double scale;
    public int width;
    public boolean shadow;
    public int zIndex;

    public DrawableText(class_2561 text, int x, int y, int color, int zIndex, boolean shadow, double scale, float rotation) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.color = color;
        // The width is measured once here and again in setText, so assigning the public text field
        // directly leaves width stale.
        this.width = mc.field_1772.method_27525(this.text);
        this.shadow = shadow;
        this.scale = scale;
        // The rotation is stored after passing through class_3532.method_15393, but later writes
        // to the public field bypass that step.
        this.rotation = class_3532.method_15393(rotation);
        this.zIndex = zIndex;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        // font line height is 9, unscaled like the width, since setupMatrix shifts the pivot
        // after scaling
        return 9;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // This opens a matrix scope that the call after drawing closes, so the transforms from
        // setupMatrix do not carry over to later elements.
        matrices.method_22903();
        // setupMatrix pivots on (x, y), which is why the text is then drawn at the same x and y.
        setupMatrix(matrices, x, y, (float) scale, rotation, getWidth(), getHeight(), rotateCenter);
        if (shadow) {
            class_332.method_27535(matrices, mc.field_1772, this.text, x, y, color);
        }
        else {
            mc.field_1772.method_30883(matrices, this.text, x, y, color);
        }
        matrices.method_22909();
    }

    public DrawableText setText(String text) {
        return setText(class_2561.method_43470(text));
    }

    public DrawableText setText(class_2561 text) {
        this.text = text;
        // The width is re-measured so that a centred rotation pivots on the new text rather than
        // the old one.
        this.width = mc.field_1772.method_27525(this.text);
        return this;
    }

    public DrawableText setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    public DrawableText setParent(Draw2D parent) {
        this.parent = parent;
        return this;
    }
}
