// Stand-in for Minecraft's BossBarHud (intermediary class_337): the boss bars shown, updated from the server's packets.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_337 {
    final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();

    public void method_1795(class_2629 packet) {
        packet.accept(new class_2629.class_5881() {
            @Override
            public void method_34103(UUID uuid, class_2561 name, float percent, class_1259.class_1260 color, class_1259.class_1261 style,
                                     boolean darkenSky, boolean dragonMusic, boolean thickenFog) {
                class_345 bar = new class_345(uuid, name, percent, color, style);
                bar.setProperties(darkenSky, dragonMusic, thickenFog);
                field_2060.put(uuid, bar);
            }

            @Override
            public void method_34099(UUID uuid) {
                field_2060.remove(uuid);
            }

            @Override
            public void method_34100(UUID uuid, float percent) {
                // Writes percent straight to the field, so the bar jumps at once, unlike
                // Minecraft's ClientBossBar, whose setPercent eases the shown value over time.
                field_2060.get(uuid).percent = percent;
            }

            @Override
            public void method_34102(UUID uuid, class_2561 name) {
                field_2060.get(uuid).name = name;
            }

            @Override
            public void method_34101(UUID uuid, class_1259.class_1260 color, class_1259.class_1261 style) {
                field_2060.get(uuid).color = color;
                field_2060.get(uuid).style = style;
            }

            @Override
            public void method_34104(UUID uuid, boolean darkenSky, boolean dragonMusic, boolean thickenFog) {
                field_2060.get(uuid).setProperties(darkenSky, dragonMusic, thickenFog);
            }
        });
    }
}
