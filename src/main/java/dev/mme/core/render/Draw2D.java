/*
 * Runs a list of 2D elements as a HUD overlay. register clears the list, lets the init callback
 * rebuild it, then adds the overlay to HudHandler.overlays. render skips drawing while visible is
 * false.
 */
package dev.mme.core.render;

import dev.mme.core.render.components.DrawableText;
import dev.mme.core.render.components.Rect;
import dev.mme.core.render.components.RenderElement;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.class_4587;

/**
 * A 2D overlay on the HUD: its elements are drawn by z index each frame while it is visible and
 * registered in HudHandler.overlays.
 */
public class Draw2D {

    public boolean visible = true;
    /**
     * A copy-on-write list lets elements be added or removed while render is iterating, without a
     * ConcurrentModificationException.
     */
    private final List<RenderElement> elements = new CopyOnWriteArrayList<>();
    private Consumer<Draw2D> onInit;

    public void setOnInit(Consumer<Draw2D> onInit) {
        this.onInit = onInit;
    }

    public void register() {
        // Clearing first means a second register starts from the callback's elements alone, not
        // from those plus a repeat.
        elements.clear();
        if (onInit != null) {
            onInit.accept(this);
        }
        HudHandler.overlays.add(this);
    }

    public void unregister() {
        HudHandler.overlays.remove(this);
    }

    public DrawableText addText(DrawableText text) {
        elements.add(text.setParent(this));
        return text;
    }

    public void addRect(Rect rect) {
        elements.add(rect);
    }

    public void render(class_4587 matrices, float delta) {
        if (!visible) return;
        // Stream sorting of a list is stable, so elements with equal z index draw in insertion
        // order, and a later one paints over an earlier one. The mouse position is always passed
        // as 0, 0.
        elements.stream().sorted(Comparator.comparingInt(RenderElement::getZIndex))
                .forEach(e -> e.method_25394(matrices, 0, 0, delta));
    }
}
