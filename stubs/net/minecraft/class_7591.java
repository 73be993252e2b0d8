// Stand-in for Minecraft's MessageIndicator (intermediary class_7591): the tag beside a chat line, with its icon.
package net.minecraft;

public record class_7591(int indicatorColor, class_7591.class_7592 icon, class_2561 text, String loggedName) {

    public enum class_7592 {
        CHAT_MODIFIED(new class_2960("minecraft", "icon/chat_modified"), 9, 9);

        public final class_2960 texture;
        public final int width;
        public final int height;

        class_7592(class_2960 texture, int width, int height) {
            this.texture = texture;
            this.width = width;
            this.height = height;
        }

        public void draw(class_332 context, int x, int y) {
            context.method_25290(texture, x, y, 0.0F, 0.0F, width, height, width, height);
        }
    }
}
