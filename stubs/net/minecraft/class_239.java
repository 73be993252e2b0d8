// Stand-in for Minecraft's HitResult (intermediary class_239): where a ray ended, and what it hit.
package net.minecraft;

public abstract class class_239 {
    public abstract class_240 method_17783();

    /** field_1332 = BLOCK */
    public enum class_240 { MISS, field_1332 }
}
