// Stand-in for Minecraft's AbstractClientPlayerEntity (intermediary class_742): a player as the client sees it.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1657 {
    public class_742(class_1937 world, UUID uuid, class_2561 name) {
        super(world, uuid, name);
    }

    /** getFovMultiplier: 1 with no speed or slowness effects. */
    public float method_3118() {
        // Fixed here; Minecraft's value varies with effects.
        return 1.0F;
    }
}
