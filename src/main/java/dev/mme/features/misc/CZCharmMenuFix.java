/*
 * Rewrites the lore of a charm menu's summary item so that it lists each effect summed over the
 * charms shown in the menu. fix hands a menu to a background thread that waits for its contents
 * and then publishes it to handler. While handler is set, onTick rebuilds a copy of the slot 9
 * item from slots 45 to 51 on each tick and registers that copy as a replacement under
 * localReplID. stop clears both menu fields and that replacement map.
 */
package dev.mme.features.misc;

import dev.mme.core.config.ToggleableFeature;
import dev.mme.core.implementables.listeners.TickableFeature;
import dev.mme.core.text.TextBuilder;
import dev.mme.features.cosmetic.ItemReplacements;
import dev.mme.features.tooltip.CZCharms;
import dev.mme.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;

public class CZCharmMenuFix implements ToggleableFeature, TickableFeature {
	
	public static CZCharmMenuFix INSTANCE = new CZCharmMenuFix();
	
	private CZCharmMenuFix() {
		
	}
	
	@Override
	public String getFeatureId() {
		return "czcharmmenufix";
	}
	
	/**
	 * The menu that onTick processes; only fix's thread sets it, under the monitor, and stop
	 * clears it.
	 */
	private volatile class_1703 handler;
	// The menu that fix waits on; stop clears it, so its wait ends and it is never published.
	private volatile class_1703 pending;
	
	/**
	 * Key for this feature's own map of global item replacements, so stop clears only the entries
	 * made here.
	 */
	private final UUID localReplID = UUID.randomUUID();
	
	/**
	 * Synchronized with the publish block in fix, so a waiting thread cannot set handler after
	 * stop has cleared pending.
	 */
	public synchronized void stop() {
		pending = null;
		handler = null;
		ItemReplacements.getOrCreateGlobal(localReplID).clear();
	}
	
	@Override
	public void onTick() {
		if (handler == null) return;
		class_1799 summaryItem = handler.method_7611(9).method_7677().method_7972();
		if (Utils.getLore(summaryItem).isEmpty()) return;
		if (Utils.stripFormatting(Utils.getLore(summaryItem).get(0).getString()).equals("These Charms are currently disabled!")) {
			// 8 is the NBT type id of string tags
			class_2499 charm_effects = summaryItem.method_7911("display").method_10554("Lore", 8);
			// the last three lore lines are kept aside and re-appended after the summed effects
			List<class_2520> charmPowerStuff = List.copyOf(charm_effects.subList(charm_effects.size() - 3, charm_effects.size()));
			charm_effects.removeAll(charmPowerStuff);
			// Together with the removeAll, this leaves only the first lore line, the
			// disabled-charms header.
			charm_effects.retainAll(charm_effects.subList(0, 1));
			HashMap<String, Double> stats = new HashMap<>();
			// Slots 45 to 51 hold seven charms; a red glass pane marks an empty slot.
			for (int i = 45; i < 52; i++) {
				class_1799 theCharm = handler.method_7611(i).method_7677();
				if (Utils.getItemId(theCharm).toString().equals("minecraft:red_stained_glass_pane")) continue;
				List<class_2561> texts = Utils.getLore(theCharm);
				// If the marker line is missing, indexOf returns -1, so j starts at 0 and every
				// lore line is scanned.
				for (int j = texts.indexOf(CZCharms.WHEN_IN_CHARM_SLOT) + 1; j < texts.size(); j++) {
					class_2561 l = texts.get(j);
					String fx = Utils.stripFormatting(l.getString()).replaceFirst(".+? ", "");
					fx = Utils.stripFormatting(l.getString()).contains("%") ? fx + "%" : fx;
					double stat;
					try {
						stat = Double.parseDouble(Utils.stripFormatting(l.getString()).split(" ")[0].replaceAll("[+%]", ""));
					} catch (NumberFormatException ex) {
						// Lines whose first word is not a number add nothing.
						continue;
					}
					stats.compute(fx, (efx, theStat) -> theStat == null ? stat : theStat + stat);
				}
			}
			// Sorting fixes the order of the added lines; effects that are not recognized are
			// dropped.
			stats.keySet().stream().sorted().forEach(efx -> {
				if (!CZCharms.isRecognizedAttribute(efx)) return;
				double theStat = CZCharms.toCapped(efx, stats.get(efx));
				double overflow = CZCharms.getOverflow(efx, stats.get(efx));
				String statText = trimZeros("%.2f".formatted(theStat));
				charm_effects.method_10531(
					charm_effects.size(),
					class_2519.method_23256(
						new TextBuilder("%s : %s".formatted(efx, statText) + (efx.contains("%") ? "%" : "") + (CZCharms.isMax(efx, theStat) ? " (MAX)" : ""))
							.resetMarkdowns().withColor(CZCharms.getCharmEffectColor(efx, theStat))
							.append(overflow != 0 ? trimZeros(" %.2f".formatted(overflow)) + (efx.contains("%") ? "%" : "") + " overflow" : "").withFormat(class_124.field_1060)
							.toJson()
					)
				);
			});
			charm_effects.addAll(charmPowerStuff);
			ItemReplacements.getOrCreateGlobal(localReplID).put(handler.method_7611(9).method_7677(), summaryItem);
		}
	}
	
	/**
	 * Examples: "3.00" becomes "3" and "2.50" becomes "2.5", while "2.55" is unchanged.
	 */
	private String trimZeros(String statText) {
		if (statText.endsWith(".00")) statText = statText.substring(0, statText.length() - 3);
		if (statText.endsWith("0") && statText.length() > 2 && statText.charAt(statText.length() - 3) == '.') statText = statText.substring(0, statText.length() - 1);
		return statText;
	}
	
	public void fix(class_1703 handler) {
		pending = handler;
		// wait until the menu contents have arrived before processing it
		new Thread(() -> {
			// Slot 18 stays air until the menu contents arrive; this polls once per tick off the
			// render thread and only then publishes the handler to onTick, unless the menu has
			// closed meanwhile.
			while (pending == handler && Utils.getItemId(handler.method_7611(18).method_7677()).toString().equals("minecraft:air")) {
				Utils.Client$waitTick();
			}
			synchronized (this) {
				// A stop, or a later fix, changes pending, so this menu is never published.
				if (pending == handler) this.handler = handler;
			}
		}).start();
	}
	
}
