// Stand-in for Minecraft's ResourceFactory (intermediary class_5912): finds the resource of an identifier.
package net.minecraft;

import java.util.Optional;

public interface class_5912 {
    /** getResource */
    Optional<class_3298> method_14486(class_2960 id);
}
