/*
 * Reports thrown potions in chat; onPotion is called with a potion entity and onTick runs once per
 * tick. A potion is reported when the mode is NOTIFY_ANNOYING and one of the annoying predicates
 * accepts it, or when the mode is not DISABLED and its stripped name is in potion_names. Each
 * reported entity's UUID goes into checkedEntities, so it is not reported again until onTick
 * clears the set. The user named in the message is the entity's method_24921 result or, if
 * allowed, the nearest loaded player.
 */
package dev.mme.features.misc;

import com.google.common.collect.ImmutableSet;

import dev.mme.core.config.Config;
import dev.mme.core.implementables.listeners.TickableFeature;
import dev.mme.core.text.TextBuilder;
import dev.mme.utils.ChatUtils;
import dev.mme.utils.ItemStackUtils;
import dev.mme.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;

@SuppressWarnings("DataFlowIssue")
public class PotionNotifier extends Config<PotionNotifier.cfg> implements TickableFeature {

    public static final PotionNotifier INSTANCE = new PotionNotifier();

    private PotionNotifier() {
        // Defaults are NOTIFY_ANNOYING mode, no extra names and no guessing by nearest player;
        // load replaces them from the JSON file.
        super("potionnotifier.json", new cfg(MODE.NOTIFY_ANNOYING, new ArrayList<>(), false), true);
    }

    private enum MODE {
        DISABLED,
        NOTIFY_ANNOYING,
        CONFIG_ONLY
    }
    public static class cfg {
        private final MODE mode;
        private final List<String> potion_names;
        private final boolean assumeClosestPlayer;

        cfg(MODE mode, List<String> potion_names, boolean assumeClosestPlayer) {
            this.mode = mode;
            this.potion_names = potion_names;
            this.assumeClosestPlayer = assumeClosestPlayer;
        }

        MODE mode() {
            return mode;
        }

        List<String> potion_names() {
            return potion_names;
        }

        boolean assumeClosestPlayer() {
            return assumeClosestPlayer;
        }

    }

    private static final ImmutableSet<Predicate<class_1799>> annoying = ImmutableSet.of(
            // Clucking potions
            stack -> ItemStackUtils.getLore(stack).stream().anyMatch(t -> Utils.stripFormatting(t.getString()).equals("Clucking")),
            // Potion of Annihilation
            stack -> Utils.stripFormatting(stack.method_7964().getString()).equals("Potion of Annihilation")
    );

    private final HashSet<UUID> checkedEntities = new HashSet<>();

    public void load() throws IOException {
        super.loadJson();
    }

    public void onPotion(class_1686 entity) {
        class_1799 potion = entity.method_7495();

        // Entities already reported since the last tick, and names containing "Splash Uncraftable"
        // or "Lingering Uncraftable", are skipped before any test.
        if(checkedEntities.contains(entity.method_5667()) || potion.method_7964().getString().contains("Splash Uncraftable") || potion.method_7964().getString().contains("Lingering Uncraftable")) return;

        // CONFIG_ONLY passes only the potion_names test, while NOTIFY_ANNOYING passes both tests.
        if((config.mode == MODE.NOTIFY_ANNOYING && annoying.stream().anyMatch(test -> test.test(potion)))
                || (config.mode != MODE.DISABLED && config.potion_names.contains(Utils.stripFormatting(potion.method_7964().getString())))) {
            checkedEntities.add(entity.method_5667());

            String user = getMostPossibleUser(entity);

            ChatUtils.logInfo(new TextBuilder(user).append(" just used a ").append(potion.method_7964()).withShowItemHover(potion).append(String.format(Locale.US, " near you! (at %.0f,%.0f,%.0f)", entity.method_23317(), entity.method_23318(), entity.method_23321())).build());
        }
    }

    private String getMostPossibleUser(class_1686 entity) {
        if(entity.method_24921() != null) return entity.method_24921().method_5476().getString();

        // With assumeClosestPlayer off, a potion with no method_24921 result is credited to
        // "SERVER".
        if(!config.assumeClosestPlayer) return "SERVER";

        // The nearest player is used only when closer than 2 and is marked "(assumed)". For
        // example, a player at 1.5 is named, while one at 3, or an empty player list, gives
        // "SERVER".
        Optional<class_1657> owner = Utils.World$getLoadedPlayers().stream().min(Comparator.comparing(entity::method_5739));

        return owner.isPresent() && entity.method_5739(owner.get()) < 2 ? owner.get().method_5477().getString()+" (assumed)" : "SERVER";
    }

    @Override
    public void onTick() {
        checkedEntities.clear();
    }
}
