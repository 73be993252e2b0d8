// Stand-in for Minecraft's SoundCategory (intermediary class_3419): a sound's category (field_15248 = PLAYERS).
package net.minecraft;

public enum class_3419 {
    MASTER("master"), MUSIC("music"), RECORDS("record"), WEATHER("weather"), BLOCKS("block"), HOSTILE("hostile"),
    NEUTRAL("neutral"), field_15248("player"), AMBIENT("ambient"), VOICE("voice");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
