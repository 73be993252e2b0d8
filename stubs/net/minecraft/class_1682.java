// Stand-in for Minecraft's ThrownEntity (intermediary class_1682): a thrown projectile.
package net.minecraft;

import java.util.UUID;

public class class_1682 extends class_1676 {
    public class_1682(class_1937 world, UUID uuid, class_2561 name) {
        super(world, uuid, name);
    }
}
