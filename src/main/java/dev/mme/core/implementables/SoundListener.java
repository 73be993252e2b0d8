/*
 * Lets an implementer veto sounds through onPlay once registered by init_sound.
 */
package dev.mme.core.implementables;

import net.minecraft.class_1113;

public interface SoundListener {
    default boolean onPlay(class_1113 soundInstance) {
        return false;
    }

    default void init_sound() {
        SoundManager.register(this);
    }
}
