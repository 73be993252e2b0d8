// Stand-in for Minecraft's StringVisitable (intermediary class_5348): something with a plain string form.
package net.minecraft;

public interface class_5348 {
    String getString();
}
