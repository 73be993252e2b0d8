// Stand-in for Minecraft's ClientBossBar (intermediary class_345): a boss bar shown by the client.
package net.minecraft;

import java.util.UUID;

public class class_345 extends class_1259 {
    public class_345(UUID uuid, class_2561 name, float percent, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(uuid, name, percent, color, style);
    }
}
