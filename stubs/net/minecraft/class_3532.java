// Stand-in for Minecraft's MathHelper (intermediary class_3532): the float helpers the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() { }

    /** cos */
    public static float method_15362(float radians) {
        // Exact here; Minecraft uses a sine table.
        return (float) Math.cos(radians);
    }

    /** sin */
    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    /** wrapDegrees: the same angle in [-180, 180). */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    /** clamp */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
