/*
 * Declares access to a list of class_303 entries: reading it, inserting class_2561 at an index,
 * removing by entry or index, and reading or resetting an AC position override.
 */
package dev.mme.core.access;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_303;

public interface IChatHud {
    List<class_303> mme$getMessages();
    int mme$getACPositionOverride();
    void mme$addMessageAtIndex(class_2561 c, int index);
    void mme$removeMessage(class_303 m);
    void mme$removeMessageAtIndex(int index);
    void mme$resetACPositionOverride();
}
