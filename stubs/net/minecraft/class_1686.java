// Stand-in for Minecraft's PotionEntity (intermediary class_1686): a thrown potion.
package net.minecraft;

import java.util.UUID;

public class class_1686 extends class_3857 {
    public class_1686(class_1937 world, class_1799 stack) {
        super(world, UUID.randomUUID(), class_2561.method_43470("Potion"));
        setItem(stack);
    }
}
