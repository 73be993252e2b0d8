package dev.mme.features.tooltip.czcharms;

import com.google.common.reflect.TypeToken;

import dev.mme.core.config.ResourceLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

/**
 * One charm effect from czcharms.json: the ability it belongs to, its maximum roll per rarity and its cap.
 */
public class DepthsAbilityInfo {
    /**
     * Keyed by effect name without "%"; filled asynchronously by the static block, so lookups miss until loading completes.
     */
    private static final Map<String, DepthsAbilityInfo> EFFECTS = new HashMap<>();
    /**
     * Read from the mod's own resources under the "mmev2" namespace.
     */
    private static final class_2960 CHARM_DATA_FILE = new class_2960("mmev2", "czcharms.json");

    static {
        // Entries are added once loading completes; until then get returns null for every name.
        ResourceLoader.loadMapResourceAsync(CHARM_DATA_FILE, EFFECTS::putAll, new TypeToken<Map<String, DepthsAbilityInfo>>() {});
    }

    public String parentAbility;
    // true when the effect's rolls are percentages ("+12.5% X")
    public boolean percent;
    // the most the summed effect counts for; negative for effects that lower a value
    public double cap;
    // rarity 1 to 5
    private double[] maxRolls;

    public static DepthsAbilityInfo get(String effect) {
        return EFFECTS.get(effect);
    }

    public static Set<String> getEffectNames() {
        // A live view of the map, so it grows as loading adds entries.
        return EFFECTS.keySet();
    }

    public double getMaxRoll(int rarity) {
        // Rarity 1 reads index 0 and rarity 5 reads index 4; values outside that range throw.
        return maxRolls[rarity - 1];
    }
}
