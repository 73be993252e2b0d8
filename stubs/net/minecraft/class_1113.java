// Stand-in for Minecraft's SoundInstance (intermediary class_1113): a sound to play.
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();

    class_3419 method_4774();

    float method_4782();

    float getVolume();
}
