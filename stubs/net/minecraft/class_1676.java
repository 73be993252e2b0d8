// Stand-in for Minecraft's ProjectileEntity (intermediary class_1676): a projectile and the entity that shot it.
package net.minecraft;

import java.util.UUID;

public class class_1676 extends class_1297 {
    private class_1297 owner;

    public class_1676(class_1937 world, UUID uuid, class_2561 name) {
        super(world, uuid, name);
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void setOwner(class_1297 owner) {
        this.owner = owner;
    }
}
