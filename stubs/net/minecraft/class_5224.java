// Stand-in for Minecraft's CharacterVisitor (intermediary class_5224): receives styled characters one by one.
package net.minecraft;

@FunctionalInterface
public interface class_5224 {
    /** Takes one character (code point) at an index with its style; false stops the visit. */
    boolean accept(int index, class_2583 style, int codePoint);
}
