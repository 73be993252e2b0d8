// Stand-in for Minecraft's SoundSystem (intermediary class_1140): plays sound instances, each shown on "sound".
package net.minecraft;

public class class_1140 {
    private final class_310 client;

    public class_1140(class_310 client) {
        this.client = client;
    }

    /** play: the sound is heard with its id, category, volume and pitch. */
    public void method_4854(class_1113 sound) {
        client.show("sound", sound.method_4775() + " " + sound.method_4774() + " volume " + sound.getVolume() + " pitch " + sound.method_4782());
    }
}
