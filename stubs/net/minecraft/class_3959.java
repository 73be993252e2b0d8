// Stand-in for Minecraft's RaycastContext (intermediary class_3959): a ray from a start to an end point.
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    public class_243 getStart() {
        return start;
    }

    public class_243 getEnd() {
        return end;
    }

    /** getBlockShape: air takes no space, any other block all of it. */
    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        // Minecraft uses each block's own shape, not a full cube.
        return state.method_26204() == class_2246.AIR ? class_259.method_1073() : class_259.method_1077();
    }

    /** field_23142 = VISUAL */
    public enum class_3960 { field_23142 }

    /** field_1348 = NONE */
    public enum class_242 { field_1348 }
}
