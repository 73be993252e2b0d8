package dev.mme.features.tooltip;

import dev.mme.features.tooltip.czcharms.DepthsAbilityInfo;

import java.util.List;

import net.minecraft.class_2561;

/**
 * Charm effects as the charm menu names them: the effect name, with "%" at the end for percent effects.
 */
public class CZCharms {
    // The lore line after which a charm lists its effects.
    public static final class_2561 WHEN_IN_CHARM_SLOT = class_2561.method_43470("When in Charm Slot:");

    private static DepthsAbilityInfo info(String effect) {
        DepthsAbilityInfo info = DepthsAbilityInfo.get(effect.replaceFirst("%$", ""));
        // The name must end in "%" exactly when the effect is a percent effect: "X%" finds X only
        // if X is a percent effect.
        return info != null && info.percent == effect.endsWith("%") ? info : null;
    }

    public static List<String> getEffectNames() {
        // Adds "%" to percent effects, so every name returned is accepted by info.
        return DepthsAbilityInfo.getEffectNames().stream().map(fx -> DepthsAbilityInfo.get(fx).percent ? fx + "%" : fx).toList();
    }

    public static String getAbility(String effect) {
        DepthsAbilityInfo info = info(effect);
        return info == null ? null : info.parentAbility;
    }

    public static boolean isRecognizedAttribute(String effect) {
        return info(effect) != null;
    }

    /**
     * The effect must be recognized; an unrecognized name makes info null here.
     */
    public static double toCapped(String effect, double value) {
        double cap = info(effect).cap;
        // A negative cap is a floor: cap -20, value -30 gives -20. Cap 50, value 60 gives 50.
        return cap < 0 ? Math.max(value, cap) : Math.min(value, cap);
    }

    public static double getOverflow(String effect, double value) {
        // Cap 50, value 60 gives 10. Inside the cap it is 0.
        return value - toCapped(effect, value);
    }

    public static boolean isMax(String effect, double value) {
        return toCapped(effect, value) == info(effect).cap;
    }

    // Gold at the cap, green when the value works the way the cap does, else red.
    public static int getCharmEffectColor(String effect, double value) {
        if (isMax(effect, value)) return 0xFFAA00;
        // The product is positive only when value and cap share a sign; zero gives red.
        return value * info(effect).cap > 0 ? 0x55FF55 : 0xFF5555;
    }
}
