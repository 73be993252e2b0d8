/*
 * Exposes one accessor that returns the implementer's map from UUID to class_345.
 */
package dev.mme.core.access;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_345;

public interface IBossbarHud {
    Map<UUID, class_345> mme$getBossbars();
}
