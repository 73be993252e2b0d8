/*
 * Wraps one item stack so that its tooltip can be drawn and measured outside any open screen.
 * emitVertices sets TooltipScreenshotter's centering flag and then draws the tooltip at the origin
 * through one shared screen instance. getDimensions works out the box size from the same tooltip
 * lines. applyToViewMatrix scales and flips the view by the screenshotter's zoom. draw lights the
 * scene relative to that model-view and then draws the client's buffered vertices.
 */
package dev.mme.features.tooltip;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5684;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Vector2i;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class TooltipRenderable {
    private final class_1799 stack;

    public TooltipRenderable(class_1799 stack) {
        this.stack = stack;
    }

    /**
     * A single static instance is reused, so each call shares the same screen object.
     */
    private static class TooltipScreen extends class_437 {
        public static TooltipScreen INSTANCE = new TooltipScreen();

        private TooltipScreen() {
            super(class_2561.method_43473());
        }

        @Override
        public void method_25409(class_4587 matrices, class_1799 stack, int x, int y) {
            // The singleton is built statically, so the client, renderer and text-renderer fields
            // are filled in on every call before the inherited tooltip code reads them.
            this.field_22787 = class_310.method_1551();
            this.field_22788 = field_22787.method_1480();
            this.field_22793 = field_22787.field_1772;

            super.method_25409(matrices, stack, x, y);
        }
    }

    public void emitVertices(class_4587 matrices) {
        // This is set just before drawing, so TooltipScreenshotter can center this tooltip.
        TooltipScreenshotter.centerNextTooltip = true;
        TooltipScreen.INSTANCE.method_25409(matrices, stack, 0, 0);
    }

    /**
     * Computes the dimensions the vanilla item tooltip would be drawn with.
     * Basically directly translated vanilla code.
     */
    public Vector2i getDimensions() {
        return getDimensions(stack);
    }

    public static Vector2i getDimensions(class_1799 stack) {
        class_310 mc = class_310.method_1551();
        List<class_5684> components = stack.method_7950(
                mc.field_1724,
                mc.field_1690.field_1827
                        ? class_1836.field_41071
                        : class_1836.field_41070
            )
            .stream().map(class_2561::method_30937).map(class_5684::method_32662)
            .collect(Collectors.toList());
        
        // The extra tooltip data goes in at index 1, directly after the first line.
        stack.method_32347().ifPresent(data -> components.add(1, class_5684.method_32663(data)));

        int width = 0;
        // One line starts at -2. For example, a single 10-pixel line gives 8, and the method then
        // returns 8-12 = -4.
        int height = components.size() == 1 ? -2 : 0;

        if (!components.isEmpty()) {
            Iterator<class_5684> iter = components.iterator();

            while (iter.hasNext()) {
                class_5684 tooltipComponent = iter.next();
                int componentWidth = tooltipComponent.method_32664(mc.field_1772);

                if (componentWidth > width) {
                    width = componentWidth;
                }

                height += tooltipComponent.method_32661();
            }
        }

        // A widest line of 100 gives a width of 112.
        return new Vector2i((width+12), (height-12));
    }

    public void draw(Matrix4f modelViewMatrix) {
        // With w = 0 the inverse transform only rotates the direction. It ignores translation.
        Vector4f lightDirection = new Vector4f(-0.5f, 0.35f, 1.f, 0.0f);
        Matrix4f lightTransform = new Matrix4f(modelViewMatrix);
        lightTransform.invert();
        lightDirection.mul(lightTransform);
        Vector3f transformedLightDirection = new Vector3f(lightDirection.x,lightDirection.y,lightDirection.z);
        RenderSystem.setShaderLights(transformedLightDirection, transformedLightDirection);
        class_310.method_1551().method_22940().method_23000().method_22993();
    }

    public void applyToViewMatrix(class_4587 modelViewStack) {
        // The zoom is divided by 10000, and the negative z scale mirrors depth.
        float scale = TooltipScreenshotter.getZoom()/10000f;
        modelViewStack.method_22905(scale, scale, -scale);
        modelViewStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
        modelViewStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
    }
}
