// Stand-in for Minecraft's VoxelShapes (intermediary class_259): the empty and the full block shape.
package net.minecraft;

public class class_259 {
    private static final class_265 EMPTY = new class_265(true);
    private static final class_265 FULL = new class_265(false);

    /** empty */
    public static class_265 method_1073() {
        return EMPTY;
    }

    /** fullCube */
    public static class_265 method_1077() {
        return FULL;
    }
}
