// Stand-in for Minecraft's Vec3d (intermediary class_243): an immutable vector of three doubles.
package net.minecraft;

/**
 * There is no equals or hashCode here, so two vectors with equal coordinates compare unequal,
 * unlike Minecraft's Vec3d, which compares the coordinates.
 */
public class class_243 {
    /** x */
    public final double field_1352;
    /** y */
    public final double field_1351;
    /** z */
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** of(Vec3i): the corner of a block position. */
    public static class_243 method_24954(class_2382 v) {
        return new class_243(v.method_10263(), v.method_10264(), v.method_10260());
    }

    /** add */
    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    /** subtract */
    public class_243 method_1023(double x, double y, double z) {
        return method_1031(-x, -y, -z);
    }

    /** distanceTo */
    public double method_1022(class_243 other) {
        double dx = other.field_1352 - field_1352, dy = other.field_1351 - field_1351, dz = other.field_1350 - field_1350;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** getX */
    public double method_10216() {
        return field_1352;
    }

    /** getY */
    public double method_10214() {
        return field_1351;
    }

    /** getZ */
    public double method_10215() {
        return field_1350;
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
