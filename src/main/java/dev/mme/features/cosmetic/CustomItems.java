/*
 * Keeps a map from an item stack's NBT text to the stack that should replace it, and persists it
 * to custom-items.json as string pairs. load parses each stored value back into a stack, add
 * records one pair and reports it through Utils.logInfo, and save writes every entry in the same
 * string form that load reads.
 */
package dev.mme.features.cosmetic;

import com.google.common.reflect.TypeToken;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.mme.MME;
import dev.mme.core.config.ToggleableFeature;
import dev.mme.core.text.TextBuilder;
import dev.mme.utils.FS;
import dev.mme.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2522;

public class CustomItems implements ToggleableFeature {
    /**
     * The private constructor keeps this shared instance the only one.
     */
    public static CustomItems INSTANCE = new CustomItems();

    private CustomItems() {}

    /**
     * Keys in items are the original stack's serialized NBT text as built by add.
     */
    public static HashMap<String, class_1799> replacementStacks = new HashMap<>(), items = new HashMap<>();

    public static final String CONFIG_PATH = "custom-items.json";

    @Override
    public String getFeatureId() {
        return "customitems";
    }

    public static void load() throws IOException {
        Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();
        HashMap<String, String> nbts = FS.readJsonFile(mapType, CONFIG_PATH);
        // Entries are added to the existing map without clearing it, so loading twice keeps
        // earlier pairs and overwrites matching keys.
        nbts.forEach((orig, rep) -> {
            try {
                items.put(orig, class_1799.method_7915(class_2522.method_10718(rep)));
            } catch (CommandSyntaxException e) {
                MME.LOGGER.error(e.getMessage(), e);
            }
        });
    }

    public static void add(class_1799 original, class_1799 replaced) {
        // The key is the whole serialized stack, so the same item carrying different NBT produces
        // a separate entry.
        items.put(original.method_7953(new class_2487()).toString(), replaced);
        Utils.logInfo(new TextBuilder()
                .append(original.method_7964())
                .withShowItemHover(original)
                .append(" is now ").withFormat(class_124.field_1060)
                .append(replaced.method_7964())
                .withShowItemHover(replaced)
                .append("!").withFormat(class_124.field_1060)
                .build());
    }
    public static void save() throws IOException {
        HashMap<String, String> nbts = new HashMap<>();
        // Each replacement stack is turned back into NBT text, the form load parses back into a
        // stack.
        items.forEach((orig, rep) -> nbts.put(orig, rep.method_7953(new class_2487()).toString()));
        FS.writeJsonFile(nbts, CONFIG_PATH);
    }
}
