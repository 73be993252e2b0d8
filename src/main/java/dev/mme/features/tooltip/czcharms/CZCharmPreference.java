/*
 * Tracks the user's preferred stats and abilities as two sets, shared through the single INSTANCE.
 * setPreferred adds stats together with each stat's parent ability found through
 * DepthsAbilityInfo, then calls saveJson. The is* methods test set membership.
 */
package dev.mme.features.tooltip.czcharms;

import dev.mme.core.config.ProfilableConfig;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class CZCharmPreference extends ProfilableConfig<CZCharmPreference.Preference> {
    public static final CZCharmPreference INSTANCE = new CZCharmPreference();

    private CZCharmPreference() {
        super("user_preference.json", new Preference(),true);
    }

    public static class Preference {
        public final Set<String> preferredAbilites = new HashSet<>();
        public final Set<String> preferredStats = new HashSet<>();
    }

    public boolean isPreferredAbility(String ability) {
        return config.preferredAbilites.contains(ability);
    }

    public boolean isPreferredStat(String attribute) {
        return config.preferredStats.contains(attribute);
    }

    public void setPreferred(List<String> statList) throws IOException {
        // Sets ignore duplicates, so repeating a list changes nothing, and no path here removes
        // entries.
        config.preferredStats.addAll(statList);
        // A stat with no DepthsAbilityInfo entry, or one with a null parentAbility, contributes
        // null.
        config.preferredAbilites.addAll(statList.stream().map(s -> Optional.ofNullable(DepthsAbilityInfo.get(s)).map(i -> i.parentAbility).orElse(null)).toList());
        // A HashSet holds at most one null, so this single removal clears every unknown stat's
        // placeholder.
        config.preferredAbilites.remove(null);
        saveJson();
    }
}
