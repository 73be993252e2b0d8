// Stand-in for Minecraft's DrawableHelper / DrawContext (intermediary class_332): text and textures drawn on the HUD.
package net.minecraft;

public class class_332 {
    private final class_4587 matrices = new class_4587();

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** fill: records a filled rectangle in the frame being drawn. */
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        class_310.method_1551().drawn.add(String.format("rect %d,%d-%d,%d #%08X", x1, y1, x2, y2, color));
    }

    /** drawItem: records the stack's name drawn at that spot. */
    public void method_51427(class_1799 stack, int x, int y) {
        class_310.method_1551().drawn.add("item " + stack.method_7964().getString() + " at " + x + "," + y);
    }

    /** drawItemTooltip: records the stack's name and its display.Lore lines. */
    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        StringBuilder tooltip = new StringBuilder("tooltip ").append(stack.method_7964().getString());
        class_2487 display = stack.method_7941("display");
        class_2499 lore = display == null ? new class_2499() : display.method_10554("Lore", 8);
        for (int i = 0; i < lore.size(); i++) {
            tooltip.append(" | ").append(class_2561.class_2562.method_10877(lore.method_10608(i)).getString());
        }
        class_310.method_1551().drawn.add(tooltip.toString());
    }

    public static int method_27535(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return textRenderer.method_30883(matrices, text, x, y, color);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // u, v and the texture sizes are ignored here; Minecraft crops the drawn area from them.
        class_310.method_1551().show("hud", "texture " + texture + " " + width + "x" + height + " at " + x + "," + y);
    }
}
