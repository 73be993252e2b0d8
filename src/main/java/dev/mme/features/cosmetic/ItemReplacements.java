/*
 * Keeps two pools of item-to-item replacement maps keyed by UUID, one global and one local.
 * Callers fill a pool's map through getOrCreateGlobal or getOrCreateLocal, which hand back the
 * stored mutable map. Lookups compare every key with class_1799.method_7973 instead of hashing, so
 * a stack matches without being the same key object. Global lookups search all UUIDs' maps; local
 * lookups search only the given UUID's map.
 */
package dev.mme.features.cosmetic;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public abstract class ItemReplacements {

    private static final Map<UUID, Map<class_1799, class_1799>> global_pool = new HashMap<>();
    private static final Map<UUID, Map<class_1799, class_1799>> local_pool = new HashMap<>();

    public static Optional<class_1799> getGlobalReplacement(class_1799 stack) {
        for (Map<class_1799, class_1799> value : global_pool.values()) {
            Optional<class_1799> result = filterItemStackMap(value, stack);
            if (result.isPresent()) return result;
        }

        return Optional.empty();
    }

    /**
     * findAny means that when several keys match, which value comes back is not fixed.
     */
    private static Optional<class_1799> filterItemStackMap(Map<class_1799, class_1799> map, class_1799 toMatch) {
        return map.entrySet().stream().filter(e -> class_1799.method_7973(toMatch, e.getKey())).map(Map.Entry::getValue).findAny();
    }

    public static Optional<class_1799> getLocalReplacement(@NotNull UUID uuid, class_1799 stack) {
        return filterItemStackMap(local_pool.getOrDefault(uuid, Map.of()), stack);
    }

    public static Map<class_1799, class_1799> getOrCreateGlobal(@NotNull UUID uuid) {
        global_pool.putIfAbsent(uuid, new HashMap<>());
        return global_pool.get(uuid);
    }

    public static Map<class_1799, class_1799> getOrCreateLocal(@NotNull UUID uuid) {
        local_pool.putIfAbsent(uuid, new HashMap<>());
        return local_pool.get(uuid);
    }

}
