// Stand-in for Minecraft's ArmorStandEntity (intermediary class_1531): an armor stand, as servers use for name tags.
package net.minecraft;

import java.util.UUID;

public class class_1531 extends class_1309 {
    public class_1531(class_1937 world, UUID uuid, class_2561 name) {
        super(world, uuid, name);
    }
}
