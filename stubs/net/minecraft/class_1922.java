// Stand-in for Minecraft's BlockView (intermediary class_1922): block states by position, and rays cast through them.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    /** Walks the ray in steps of 1/20 block and stops at the first block whose shape, as the context gives it, is not empty. */
    default class_3965 method_17742(class_3959 context) {
        class_243 from = context.getStart();
        class_243 to = context.getEnd();
        double dx = to.field_1352 - from.field_1352;
        double dy = to.field_1351 - from.field_1351;
        double dz = to.field_1350 - from.field_1350;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 20);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            double x = from.field_1352 + dx * t, y = from.field_1351 + dy * t, z = from.field_1350 + dz * t;
            class_2338 pos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
            if (!context.method_17748(method_8320(pos), this, pos).method_1110()) {
                // Unlike Minecraft, the hit point is a step sample, not the shape's surface.
                return new class_3965(new class_243(x, y, z), pos, false);
            }
        }
        return new class_3965(to, new class_2338((int) Math.floor(to.field_1352), (int) Math.floor(to.field_1351),
                (int) Math.floor(to.field_1350)), true);
    }
}
