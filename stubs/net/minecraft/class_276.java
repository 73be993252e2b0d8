// Stand-in for Minecraft's Framebuffer (intermediary class_276): its GL object ids.
package net.minecraft;

public class class_276 {
    private int fbo = -1;
    private int depthAttachment = -1;
}
