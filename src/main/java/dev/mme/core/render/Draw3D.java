/*
 * Holds world elements for drawing. highlightBlock builds a Box, stores it and returns it; callers
 * keep that reference to pass to removeBox later. removeElements drops them all. render writes
 * each stored element into the caller's buffer in sorted order.
 */
package dev.mme.core.render;

import dev.mme.core.render.components.Box;
import dev.mme.core.render.components.RenderElement3D;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_287;
import net.minecraft.class_2338;
import net.minecraft.class_4587;

/**
 * A group of elements drawn in the world each frame while registered in HudHandler.renders.
 */
public class Draw3D {

    private final List<RenderElement3D<?>> elements = new CopyOnWriteArrayList<>();

    public void register() {
        HudHandler.renders.add(this);
    }

    public void unregister() {
        HudHandler.renders.remove(this);
    }

    public Box highlightBlock(class_2338 pos, Box.RENDER_TYPE type, int color, int outlineColor, boolean fill, boolean throughWalls) {
        // This overload draws both the fill and the outline fully opaque, with an alpha of 255.
        return highlightBlock(pos, type, color, 255, outlineColor, 255, fill, throughWalls);
    }

    public Box highlightBlock(class_2338 pos, Box.RENDER_TYPE type, int color, int alpha, int outlineColor, int outlineAlpha, boolean fill, boolean throughWalls) {
        Box box = new Box(pos, type, color, alpha, outlineColor, outlineAlpha, fill, throughWalls);
        elements.add(box);
        return box;
    }

    /**
     * Null is ignored, so callers may pass a box they never drew.
     */
    public void removeBox(Box box) {
        // Box does not override equals, so this removes that exact instance; another Box at the
        // same position stays.
        elements.remove(box);
    }

    public void removeElements() {
        elements.clear();
    }

    public void render(class_4587 matrices, class_287 buffer, float delta) {
        // sorted() uses the elements' natural ordering; for boxes, compareToSame ranks them by y,
        // then x, then z.
        elements.stream().sorted().forEach(e -> e.render(matrices, buffer, delta));
    }
}
