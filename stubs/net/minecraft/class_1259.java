// Stand-in for Minecraft's BossBar (intermediary class_1259): a boss bar's name, progress, colour and style.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    public final UUID uuid;
    public class_2561 name;
    public float percent;
    public class_1260 color;
    public class_1261 style;
    public boolean darkenSky, dragonMusic, thickenFog;

    protected class_1259(UUID uuid, class_2561 name, float percent, class_1260 color, class_1261 style) {
        this.uuid = uuid;
        this.name = name;
        this.percent = percent;
        this.color = color;
        this.style = style;
    }

    public void setProperties(boolean darkenSky, boolean dragonMusic, boolean thickenFog) {
        this.darkenSky = darkenSky;
        this.dragonMusic = dragonMusic;
        this.thickenFog = thickenFog;
    }

    public class_2561 method_5414() {
        return name;
    }

    public enum class_1260 { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum class_1261 { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
