// Stand-in for Minecraft's WorldRenderer (intermediary class_761): draws the world each frame.
package net.minecraft;

public class class_761 {
    /** The blocks themselves are not drawn in text mode; what a mod draws after them goes into the buffer. */
    public void render(class_4587 matrices, class_287 buffer, float tickDelta) {
    }
}
