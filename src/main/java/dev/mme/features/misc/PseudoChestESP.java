/*
 * Draws highlight boxes at chest coordinates taken from named, toggleable lists in config. onTick
 * walks the active lists, skips chests in brokenChests, removes boxes beyond maxDisplayDistance
 * and adds a box for each chest not yet in renderedBoxes. Opening a chest through onUse, or
 * breaking one through the block-break hook, reaches onChestBroken. That method either appends the
 * chest to the record lists or marks it broken and removes its box. Loading or saving the config
 * clears all boxes and broken marks, and onTick then rebuilds the boxes.
 */
package dev.mme.features.misc;

import dev.mme.core.config.Config;
import dev.mme.core.implementables.listeners.Interactable;
import dev.mme.core.implementables.listeners.TickableFeature;
import dev.mme.core.render.Draw3D;
import dev.mme.core.render.components.Box;
import dev.mme.core.text.TextBuilder;
import dev.mme.utils.TogglePair;
import dev.mme.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_124;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

public class PseudoChestESP extends Config<PseudoChestESP.cfg> implements TickableFeature, Interactable {

    public static final PseudoChestESP INSTANCE = new PseudoChestESP();

    static {
        // Only block entity types field_11914 and field_11891 are handled, and the second is
        // passed with isTrap true. This path does not check removeOnOpenChest.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if(blockEntity != null && (blockEntity.method_11017().equals(class_2591.field_11914) || blockEntity.method_11017().equals(class_2591.field_11891))) INSTANCE.onChestBroken(pos, blockEntity.method_11017().equals(class_2591.field_11891));
        });
    }

    private PseudoChestESP() {
        super("chestesp(real).json", new cfg(16, true, false, new ArrayList<>(), new HashMap<>()), true);
    }

    private final Draw3D draw3D = new Draw3D();
    private final Map<class_2338, Box> renderedBoxes = new HashMap<>();

    /**
     * Chests are matched by record equality on x, y, z and isTrap.
     */
    private final Set<Chest> brokenChests = new HashSet<>();

    public record Chest(int x, int y, int z, boolean isTrap) {
        public Chest(int x, int y, int z) {
            this(x, y, z, false);
        }
    }

    static class cfg {
        private int maxDisplayDistance;
        private final boolean removeOnOpenChest;
        private final boolean enableRecordMode;
        private final List<String> listsToRecordTo;
        private final Map<String, TogglePair<List<Chest>>> toggles;

        public cfg(int maxDisplayDistance, boolean removeOnOpenChest, boolean enableRecordMode, List<String> listsToRecordTo, Map<String, TogglePair<List<Chest>>> toggles) {
            this.maxDisplayDistance = maxDisplayDistance;
            this.removeOnOpenChest = removeOnOpenChest;
            this.enableRecordMode = enableRecordMode;
            this.listsToRecordTo = listsToRecordTo;
            this.toggles = toggles;
        }

        public int maxDisplayDistance() {
            return maxDisplayDistance;
        }

        public boolean removeOnOpenChest() {
            return removeOnOpenChest;
        }

        public void setMaxDisplayDistance(int maxDisplayDistance) {
            this.maxDisplayDistance = maxDisplayDistance;
        }
    }

    public void importWPs(String name, List<Chest> wps) throws IOException {
        // An imported list starts inactive and replaces any list with the same name.
        config.toggles.put(name, new TogglePair<>(wps, false));
        saveJson();
    }

    @Override
    public void loadJson() throws IOException {
        resetRenders();
        super.loadJson();
    }

    @Override
    protected void saveJson() throws IOException {
        resetRenders();
        super.saveJson();
    }

    private void resetRenders() {
        // may be called from the super constructor before fields are initialized
        if(draw3D != null) {
            draw3D.removeElements();
            renderedBoxes.clear();
            brokenChests.clear();
        }
    }

    public void setMaxDisplayDistance(int distance) throws IOException {
        config.setMaxDisplayDistance(distance);
        saveJson();
    }

    @Override
    public void onUse(class_3965 hitResult, class_2680 blockState) {
        // Returns early unless removeOnOpenChest or record mode is on. Only blocks field_10034 and
        // field_10380 go on, and the latter counts as a trap.
        if(!config.removeOnOpenChest && !config.enableRecordMode) return;

        if(!blockState.method_26204().equals(class_2246.field_10034) && !blockState.method_26204().equals(class_2246.field_10380)) return;

        onChestBroken(hitResult.method_17777(), blockState.method_26204().equals(class_2246.field_10380));
    }

    private void onChestBroken(class_2338 blockPos, boolean isTrap) {
        Chest chest = new Chest(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260(), isTrap);
        // In record mode the chest is appended to each list in listsToRecordTo. Missing lists are
        // created as active, duplicates are not checked, and nothing is saved here.
        if(config.enableRecordMode) {
            for (String listName : config.listsToRecordTo) {
                TogglePair<List<Chest>> list = config.toggles.computeIfAbsent(listName, (k) -> new TogglePair<>(new ArrayList<>(), true));
                list.getData().add(chest);
            }
        } else {
            brokenChests.add(chest);
            // The loop breaks right after removing from renderedBoxes, so iteration never
            // continues over the changed map.
            for (Map.Entry<class_2338, Box> entry : renderedBoxes.entrySet()) {
                if (blockPos.equals(entry.getKey())) {
                    draw3D.removeBox(entry.getValue());
                    renderedBoxes.remove(entry.getKey());
                    break;
                }
            }
        }
    }

    public static Set<String> getAvailables() {
        return Set.copyOf(INSTANCE.config.toggles.keySet());
    }

    public static List<class_2561> getToggles(String prefix) {
        List<class_2561> toggles = new ArrayList<>();

        INSTANCE.config.toggles.keySet().forEach(toggle -> {
            if(!toggle.startsWith(prefix)) return;

            // Clicking a toggle sets the list's active flag and saves at once, which also clears
            // every box. An IOException is rethrown unchecked.
            toggles.add(Utils.generateToggleBuilder(new TextBuilder(toggle).withFormat(class_124.field_1068), toggle, (s) -> INSTANCE.config.toggles.get(s).isActive(), (n, a) -> {
                INSTANCE.config.toggles.get(n).setActive(a);
                try {
                    INSTANCE.saveJson();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }).build());
        });

        // Sorting by text makes the order independent of the HashMap's iteration order.
        toggles.sort(Comparator.comparing(class_2561::getString));

        return toggles;
    }

    @Override
    public void onTick() {
        if(Utils.getPlayer() == null) return;
        class_243 pos = Utils.getPlayer().method_19538();
        config.toggles.values().stream().filter(TogglePair::isActive).forEach(v -> v.getData().forEach(chest -> {
            if(brokenChests.contains(chest)) return;

            class_2338 chestPos = new class_2338(chest.x, chest.y, chest.z);
            double dist = pos.method_1022(class_243.method_24954(chestPos));
            // With the default distance of 16, a chest 20 away loses its box. renderedBoxes.remove
            // returns null when no box was drawn, and that null is what removeBox receives.
            if(dist > config.maxDisplayDistance) {
                draw3D.removeBox(renderedBoxes.remove(chestPos));

                return;
            }
            // A chest in range that is already drawn is left as is. Trap chests use 0xFF5555 and
            // others use 0x55ff55, for both colour arguments.
            if(renderedBoxes.keySet().stream().anyMatch(vec -> vec.equals(chestPos))) return;
            draw3D.register();
            renderedBoxes.put(chestPos, draw3D.highlightBlock(new class_2338(chest.x, chest.y, chest.z), Box.RENDER_TYPE.CHEST, chest.isTrap ? 0xFF5555 : 0x55ff55, chest.isTrap ? 0xFF5555 : 0x55ff55, false, false));
        }));
    }
}
