/*
 * Keeps the user's preferred stats, plus the abilities derived from them, in user_preference.json
 * through one private instance used by every static method. setPreferred adds to both sets and
 * saves right away. The is-preferred checks read only the in-memory sets, so load must run first
 * for saved choices to count.
 */
package dev.mme.core.config;

import dev.mme.core.config.annotations.InternalConfig;
import dev.mme.features.tooltip.CZCharms;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@InternalConfig
public class CZCharmPreference extends ProfilableConfig<CZCharmPreference.Preference> {

    private static final CZCharmPreference INSTANCE = new CZCharmPreference();

    private CZCharmPreference() {
        super("user_preference.json", new Preference(), true);
    }

    public static class Preference {
        public final Set<String> preferredAbilites = new HashSet<>();
        public final Set<String> preferredStats = new HashSet<>();
    }

    public static void load() throws IOException {
        INSTANCE.loadJson();
    }

    public static void save() throws IOException {
        INSTANCE.saveJson();
    }

    public static boolean isPreferredAbility(final String ability) {
        return INSTANCE.config.preferredAbilites.contains(ability);
    }

    public static boolean isPreferredStat(final String attribute) {
        return INSTANCE.config.preferredStats.contains(attribute);
    }

    /**
     * Only adds and never removes, so earlier preferences stay across calls, and the sets merge
     * duplicates.
     */
    public static void setPreferred(final List<String> statList) throws IOException {
        INSTANCE.config.preferredStats.addAll(statList);
        INSTANCE.config.preferredAbilites.addAll(statList.stream().map(CZCharms::getAbility).toList());
        // Stats that CZCharms.getAbility maps to null would leave a null entry, and this removes
        // it so the set holds only ability names.
        INSTANCE.config.preferredAbilites.remove(null);
        save();
    }
}
