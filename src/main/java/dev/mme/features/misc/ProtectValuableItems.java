/*
 * Decides whether an item is valuable and stops drop clicks on such items in container screens.
 * shouldProtectItem reads the item's "Monumenta" tag. A tier listed in valuableTiers counts at
 * once, and a "zenithcharm" tier is tested by isValuableCharm against the valuableCharms rules.
 * onSlotClicked returns true, with a chat notice, only in COMPLETE mode, when
 * class_437.method_25442 is false, and for action field_7795.
 */
package dev.mme.features.misc;

import dev.mme.core.config.Config;
import dev.mme.features.tooltip.czcharms.DepthsAbilityInfo;
import dev.mme.features.tooltip.czcharms.ValuableCharm;
import dev.mme.utils.ChatUtils;
import dev.mme.utils.ItemStackUtils;
import dev.mme.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;

public class ProtectValuableItems extends Config<ProtectValuableItems.cfg>  {
    public enum Mode {
        DISABLED, DROP_KEY_ONLY, COMPLETE
    }

    private static final ProtectValuableItems INSTANCE = new ProtectValuableItems();

    private ProtectValuableItems() {
        super("protectvaluableitems.json", new cfg(Mode.DISABLED), true);
    }

    public static void load() throws IOException {
        INSTANCE.loadJson();
    }

    static class cfg {
        private final Mode mode;
        private final List<ValuableCharm> valuableCharms = List.of(new ValuableCharm());
        private final List<String> valuableTiers = new ArrayList<>();

        public cfg(Mode mode) {
            this.mode = mode;
        }

        public Mode getMode() {
            return mode;
        }

        /**
         * For each rule, lore lines are kept when the text after their first space is a key of
         * attribute$minPercentLegendaryRoll. A rule is skipped when charmPower$minValuable has no
         * entry for this CharmPower (read as Integer.MAX_VALUE), or needs more lines than were
         * kept. Any rule that passes makes the charm valuable.
         */
        public boolean isValuableCharm(class_1799 stack) {
            class_2487 monumenta = stack.method_7969().method_10562("Monumenta");
            int charmPower = monumenta.method_10550("CharmPower");

            AtomicBoolean isValuable = new AtomicBoolean(false);

            valuableCharms.forEach(goodCharm -> {
                List<class_2561> goodAttributes = ItemStackUtils.getLore(stack).stream().filter(l -> goodCharm.attribute$minPercentLegendaryRoll.containsKey(Utils.stripFormatting(l.getString()).replaceFirst(".+? ", ""))).toList();

                if(goodCharm.charmPower$minValuable.getOrDefault(charmPower, Integer.MAX_VALUE) > goodAttributes.size()) return;

                int matches = goodAttributes.stream().filter(l -> {
                    DepthsAbilityInfo fx = DepthsAbilityInfo.get(Utils.stripFormatting(l.getString()).replaceFirst(".+? ", ""));
                    // The roll is the first word with + and % removed, so "+12.5% X" gives 12.5. A
                    // parse failure throws before the null check, and shouldProtectItem turns that
                    // into false. A negative ratio gets 1 added: a roll of -3 against a max of 12
                    // gives -0.25, then 0.75, which scores as 75%.
                    double theRoll = Double.parseDouble(Utils.stripFormatting(l.getString()).split(" ")[0].replaceAll("[+%]", ""));
                    if(fx == null) return false;
                    double maxRoll = fx.getMaxRoll(5);
                    double statScore = theRoll / maxRoll;
                    if(statScore < 0) statScore = statScore + 1;
                    return statScore*100 >= goodCharm.attribute$minPercentLegendaryRoll.get(Utils.stripFormatting(l.getString()).replaceFirst(".+? ", ""));
                }).toList().size();

                if(matches >= goodCharm.charmPower$minValuable.get(charmPower)) {
                    isValuable.set(true);
                }

            });

            return isValuable.get();
        }

        public boolean isValuableTier(String tier) {
            return valuableTiers.contains(tier);
        }

    }

    /**
     * Returns false outside class_465 screens, with no player, or for a null slot.
     */
    public static boolean onSlotClicked(class_437 screen, class_1735 slot, int slotId, int button, class_1713 actionType) {
        if(screen instanceof class_465 && class_310.method_1551().field_1724 != null) {
            if(slot == null) return false;

            boolean shouldProtectItem = shouldProtectItem(slot.method_7677());
            if(!shouldProtectItem) {
                return false;
            }

            if(!class_437.method_25442() && INSTANCE.config.getMode().equals(Mode.COMPLETE) && actionType == class_1713.field_7795) {
                ChatUtils.logInfo("Stopped you from dropping a valuable item!");
            } else {
                shouldProtectItem = false;
            }

            return shouldProtectItem;
        }
        return false;
    }

    /**
     * Any RuntimeException, such as one from an unparseable lore number, makes the item
     * unprotected.
     */
    public static boolean shouldProtectItem(class_1799 stack) {
        try {
            class_2487 monumenta = stack.method_7969().method_10562("Monumenta");

            String tier = monumenta.method_10558("Tier");
            if(INSTANCE.config.isValuableTier(tier)) return true;

            if(!tier.equals("zenithcharm")) return false;

            return INSTANCE.config.isValuableCharm(stack);

        } catch (RuntimeException exception) {
            return false;
        }
    }

}
