// Stand-in for Minecraft's BlockHitResult (intermediary class_3965): a ray's hit on a block, or its miss.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final boolean missed;

    /**
     * pos is dropped here; Minecraft keeps it as the hit point.
     */
    public class_3965(class_243 pos, class_2338 blockPos, boolean missed) {
        this.blockPos = blockPos;
        this.missed = missed;
    }

    @Override
    public class_240 method_17783() {
        return missed ? class_240.MISS : class_240.field_1332;
    }

    public class_2338 method_17777() {
        return blockPos;
    }
}
