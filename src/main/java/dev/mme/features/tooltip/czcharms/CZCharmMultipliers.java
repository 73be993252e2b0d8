/*
 * Stores one multiplier per effect name in a config named "user_multipliers.json", shared through
 * the single INSTANCE. Effects without an entry read as 1.0, and getDesiredStats picks the effects
 * whose multiplier exceeds a given threshold.
 */
package dev.mme.features.tooltip.czcharms;

import dev.mme.core.config.ProfilableConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CZCharmMultipliers extends ProfilableConfig<Map<String, Double>> {
    public static final CZCharmMultipliers INSTANCE = new CZCharmMultipliers();

    private CZCharmMultipliers() {
        super("user_multipliers.json", new HashMap<>());
    }

    /**
     * Sets the given value for every effect that has no multiplier yet, then saves
     */
    public void saveDefaultConfig(double defaultValue) throws IOException {
        DepthsAbilityInfo.getEffectNames().forEach(fx -> config.putIfAbsent(fx, defaultValue));
        saveJson();
    }

    public double getMultiplier(String fx) {
        // Absent effects fall back to 1.0, so an empty map yields 1.0 for every effect.
        return config.getOrDefault(fx, 1d);
    }

    public List<String> getDesiredStats(double lowerBound) {
        // Strict comparison: with lowerBound 1.0, an effect at exactly 1.0 is excluded and one at
        // 1.5 is kept; the returned list is unmodifiable.
        return config.entrySet().stream().filter(fx -> fx.getValue() > lowerBound).map(Map.Entry::getKey).toList();

    }
}
