// Stand-in for Minecraft's OrderedText (intermediary class_5481): a text as a sequence of styled characters.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    /** Hands each character to the visitor in order; false when the visitor stopped it. */
    boolean accept(class_5224 visitor);
}
