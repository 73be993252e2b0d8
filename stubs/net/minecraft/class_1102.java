// Stand-in for Minecraft's AbstractSoundInstance (intermediary class_1102): a sound with its id, category, volume and pitch.
package net.minecraft;

public class class_1102 implements class_1113 {
    protected final class_2960 id;
    protected final class_3419 category;
    protected float volume;
    protected float pitch;

    public class_1102(class_2960 id, class_3419 category, float volume, float pitch) {
        this.id = id;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }

    @Override
    public class_3419 method_4774() {
        return category;
    }

    @Override
    public float method_4782() {
        return pitch;
    }

    @Override
    public float getVolume() {
        return volume;
    }
}
