/*
 * Keeps a map from effect name to multiplier, stored in user_multipliers.json through one private
 * instance that every static method uses. saveDefaultConfig seeds every effect name from CZCharms.
 * getMultiplier reads a value and getDesiredStats filters the map by a threshold.
 */
package dev.mme.core.config;

import dev.mme.core.config.annotations.InternalConfig;
import dev.mme.features.tooltip.CZCharms;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@InternalConfig
public class CZCharmMultipliers extends ProfilableConfig<Map<String, Double>> {

	private static final CZCharmMultipliers INSTANCE = new CZCharmMultipliers();

	private CZCharmMultipliers() {
		super("user_multipliers.json", new HashMap<>());
	}

	public static void load() throws IOException {
		INSTANCE.loadJson();
	}

	public static void save() throws IOException {
		INSTANCE.saveJson();
	}

	public static void saveDefaultConfig(double defaultValue) throws IOException {
		// putIfAbsent keeps values already present, so with default 0 an entry already at 2.5
		// stays 2.5.
		CZCharms.getEffectNames().forEach(fx -> INSTANCE.config.putIfAbsent(fx, defaultValue));
		save();
	}

	public static double getMultiplier(String fx) {
		// Effects missing from the map count as 1, leaving values unchanged.
		return INSTANCE.config.getOrDefault(fx, 1D);
	}

	/**
	 * The comparison is strict: with lowerBound 1, an effect at exactly 1 is left out.
	 */
	public static List<String> getDesiredStats(double lowerBound) {
		return INSTANCE.config.entrySet().stream()
			.filter(fx -> fx.getValue() > lowerBound)
			.map(Map.Entry::getKey)
			.toList();
	}
}
