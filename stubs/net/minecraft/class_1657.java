// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a player, eyes 1.62 above the feet.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    public class_1657(class_1937 world, UUID uuid, class_2561 name) {
        super(world, uuid, name);
    }

    @Override
    protected double eyeHeight() {
        return 1.62;
    }
}
