// Stand-in for Minecraft's LivingEntity (intermediary class_1309): a living entity.
package net.minecraft;

import java.util.UUID;

public class class_1309 extends class_1297 {
    public class_1309(class_1937 world, UUID uuid, class_2561 name) {
        super(world, uuid, name);
    }
}
