// Stand-in for Minecraft's ThrownItemEntity (intermediary class_3857): a thrown item.
package net.minecraft;

import java.util.UUID;

public class class_3857 extends class_1682 implements class_3856 {
    private class_1799 stack;

    public class_3857(class_1937 world, UUID uuid, class_2561 name) {
        super(world, uuid, name);
    }

    @Override
    public class_1799 method_7495() {
        // Null before setItem; Minecraft returns the default item instead.
        return stack;
    }

    public void setItem(class_1799 stack) {
        this.stack = stack;
    }
}
