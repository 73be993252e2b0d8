/*
 * Opens the mod's Cloth Config screen through Mod Menu and edits entries the way a user would. It
 * then saves and checks both the files on disk and the live state. Entries are located by category
 * title and field name through screen.find, or by position within SubCategoryListEntry values.
 * Edits is a test config with a regex field and two record fields, used to check regex validation
 * and record sub-entries on the generated screen. Each test ticks twice first, and its finally
 * closes the screen and undoes changes to the shared Splits and feature state.
 */
package dev.mme.integrations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.ModMenu;

import dev.mme.GameTest;
import dev.mme.core.config.Config;
import dev.mme.core.config.ExcludedTriggers;
import dev.mme.core.config.Features;
import dev.mme.core.config.annotations.RegexConfig;
import dev.mme.features.encrypt.EncryptedChat;
import dev.mme.features.tooltip.czcharms.CZCharmMultipliers;
import dev.mme.features.strikes.Splits;
import dev.mme.features.strikes.triggers.RegexTrigger;
import dev.mme.features.strikes.triggers.Trigger;
import dev.mme.utils.FS;
import dev.mme.utils.Reflections;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_634;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {
    /**
     * Closing the config screen must hand control back to this exact object.
     */
    private static final class_437 PARENT = new class_437(class_2561.method_30163("Mods")) {};

    // A config class with a regex field and two equal records, whose type holds a constant.
    static class Edits extends Config<Edits.Data> {
        static final Edits INSTANCE = new Edits();
        Edits() {
            super("test_edits.json", new Data(), true);
        }
        record Rec(int n) {
            static final int LIMIT = 9;
        }
        static class Data {
            @RegexConfig String pattern = "a+";
            Rec first = new Rec(1);
            Rec second = new Rec(1);
        }
    }

    private static ClothConfigScreen open() {
        class_310 mc = GameTest.mc();
        mc.method_1507(PARENT);
        // Returns true only when a screen was opened for the mmev2 id.
        assertTrue(ModMenu.openConfigScreen("mmev2"));
        // The opened screen becomes current, and the cast result is returned for the test to edit.
        return assertInstanceOf(ClothConfigScreen.class, mc.field_1755);
    }

    private static ConfigCategory category(ClothConfigScreen screen, String title) {
        // Throws if no category has that title, failing the test.
        return screen.getCategories().stream().filter(c -> c.getTitle().getString().equals(title)).findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    @Test
    void listsConfigsSavesAndRejectsBadRegex() throws Exception {
        GameTest.tick(2); // fresh game dir first, then the default feature toggles
        // Reaches the live trigger list inside Splits' config by reflection, so the added trigger
        // shows on the screen and the finally clears it.
        List<Trigger> splits = (List<Trigger>) Reflections.getFieldOrNull(Reflections.getFieldOrNull(Splits.INSTANCE, "config"), "splits");
        splits.add(new RegexTrigger("Boss"));
        try {
            ClothConfigScreen screen = open();
            List<String> titles = screen.getCategories().stream().map(c -> c.getTitle().getString()).toList();
            assertTrue(titles.containsAll(List.of("ExcludedTriggers", "Features", "Splits")), titles.toString());
            // the feature toggle, then the split triggers
            ConfigCategory split = category(screen, "Splits");
            // Entry 0 of the Splits category is the feature toggle, which is on.
            assertEquals(true, split.getEntries().get(0).getValue());
            // Entry 1 is the trigger subcategory; its first element is the regex entry for trigger
            // 0.
            AbstractConfigListEntry<String> regex = (AbstractConfigListEntry<String>) ((SubCategoryListEntry) split.getEntries().get(1)).getValue().get(0);
            assertEquals("0: RegexTrigger", regex.getFieldName().getString());
            // setValue returns the validation error, here the regex parser's "Unclosed group"
            // message.
            assertTrue(regex.setValue("Boss (").get().getString().contains("Unclosed group"));
            // Saving is refused while any entry still holds an error.
            assertFalse(screen.save());
            regex.setValue("Boss");
            // Features grouped by the prefix before the first period
            assertTrue(screen.find("Features", "questfeatures", "showtriggeredcommand").getValue() instanceof Boolean);
            assertTrue(screen.find("Features", "neutralizeBadConfig").getValue() instanceof Boolean);
            AbstractConfigListEntry<List<Long>> excluded = (AbstractConfigListEntry<List<Long>>) screen.find("ExcludedTriggers", "ExcludedTriggers");
            // The default excluded list holds exactly one id.
            assertEquals(List.of(1926347578L), excluded.getValue());
            excluded.setValue(List.of(1926347578L, 42L));
            assertTrue(screen.save());
            // After a save, 42 is excluded both in memory and in excluded_triggers.json.
            assertTrue(ExcludedTriggers.isExcluded("/questtrigger 42"));
            assertTrue(Files.readString(FS.locate("excluded_triggers.json").toPath()).contains("42"));
            // Restores the single default and saves again, so the file matches its start.
            excluded.setValue(List.of(1926347578L));
            screen.save();
            // method_25419 closes the config screen.
            screen.method_25419();
            assertSame(PARENT, GameTest.mc().field_1755);
        } finally {
            splits.clear();
            GameTest.mc().method_1507(null);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    void editsOfTogglesShownTwiceAndOfListElementsAllStand() throws Exception {
        GameTest.tick(2);
        List<Trigger> splits = (List<Trigger>) Reflections.getFieldOrNull(Reflections.getFieldOrNull(Splits.INSTANCE, "config"), "splits");
        splits.addAll(List.of(new RegexTrigger("Strike begins"), new RegexTrigger("Victory")));
        // Writes a user multiplier file, and loadJson, invoked by reflection, reads it so Strength
        // appears on the screen.
        FS.writeJsonFile(Map.of("Strength", 2.5), "profiles/main/user_multipliers.json");
        Reflections.invokeMethod(CZCharmMultipliers.INSTANCE, "loadJson");
        try {
            ClothConfigScreen screen = open();
            // the core/config twin is internal, so the multipliers are listed once
            assertEquals(1, category(screen, "CZCharmMultipliers").getEntries().stream().filter(e -> e.getFieldName().getString().equals("Strength")).count());
            ((AbstractConfigListEntry<Boolean>) screen.find("Features", "splits")).setValue(false);
            ((AbstractConfigListEntry<Boolean>) screen.find("EncryptedChat", "encryptedchat")).setValue(false);
            // the feature toggle is named "splits" too, so the trigger list is reached by place
            SubCategoryListEntry list = (SubCategoryListEntry) ((SubCategoryListEntry) category(screen, "Splits").getEntries().get(1)).getValue().get(0);
            ((AbstractConfigListEntry<String>) list.getValue().get(0)).setValue("^Strike starts");
            // One save must keep every edit: both toggles and the trigger text.
            assertTrue(screen.save());
            String toggles = Files.readString(FS.locate("featuretoggles.json").toPath());
            // The encryptedchat toggle was edited from the EncryptedChat category, yet it is saved
            // in featuretoggles.json next to the Features edit.
            assertTrue(toggles.contains("\"splits\": false") && toggles.contains("\"encryptedchat\": false"), toggles);
            assertFalse(Features.isActive(EncryptedChat.INSTANCE));
            assertTrue(Files.readString(FS.locate("splits.json").toPath()).contains("^Strike starts"));
            class_634 net = GameTest.mc().method_1562();
            GameTest.mc().shown.clear();
            net.onGameMessage(class_2561.method_43470("Strike starts"));
            net.onGameMessage(class_2561.method_43470("Victory"));
            // With Splits switched off, the matching edited trigger and Victory finish no run.
            assertTrue(GameTest.mc().shown.stream().noneMatch(l -> l.contains("Run finished")), GameTest.mc().shown.toString());
        } finally {
            splits.clear();
            // Puts the cleared list object back on the config, then restores and saves the toggles
            // so the files match the start.
            Reflections.setFieldForced(Reflections.getFieldOrNull(Splits.INSTANCE, "config"), "splits", splits);
            Features.setActive(Splits.INSTANCE, true);
            Features.setActive(EncryptedChat.INSTANCE, true);
            Features.save();
            GameTest.mc().method_1507(null);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    void fieldsOfAConfigClassKeepTheirRegexAndRecordEdits() throws Exception {
        GameTest.tick(2);
        try {
            ClothConfigScreen screen = open();
            // Regex fields of a config class are titled with a ": Regex" suffix.
            AbstractConfigListEntry<String> pattern = (AbstractConfigListEntry<String>) screen.find("Edits", "pattern: Regex");
            // An invalid pattern yields an error, and the save below is refused.
            assertTrue(pattern.setValue("a(").isPresent());
            assertFalse(screen.save());
            pattern.setValue("b+");
            SubCategoryListEntry first = (SubCategoryListEntry) screen.find("Edits", "first");
            // The record lists only its component n; the static LIMIT gets no entry.
            assertEquals(List.of("n"), first.getValue().stream().map(e -> e.getFieldName().getString()).toList());
            ((AbstractConfigListEntry<Integer>) first.getValue().get(0)).setValue(2);
            assertTrue(screen.save());
            Edits.Data data = (Edits.Data) Reflections.getFieldOrNull(Edits.INSTANCE, "config");
            // Only first became Rec(2); second, although equal to it before, keeps 1 and the
            // pattern keeps its valid edit.
            assertEquals(List.of("b+", new Edits.Rec(2), new Edits.Rec(1)), List.of(data.pattern, data.first, data.second));
        } finally {
            GameTest.mc().method_1507(null);
        }
    }
}
