/*
 * Static shortcuts that read the running client (class_310.method_1551()) for player, world, HUD
 * and key-binding state, plus text, lore and scheduling helpers. getTime, World$getEntities and
 * World$getLoadedPlayers check field_1687 for null and fall back to 0 or an empty list, so they
 * work outside a world; toIdentifier and getItemId go through class_7923 registries. Scheduling
 * goes through TickHandler when it waits on a condition, or through a fresh thread when it waits a
 * delay.
 */
package dev.mme.utils;

import dev.mme.core.text.TextBuilder;
import dev.mme.core.tick.TickHandler;
import dev.mme.mixin.accessors.PlayerListHudAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2477;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Shortcuts to the client's state used across the mod.
 */
public class Utils {
    /**
     * Matches the section sign and the single character after it, so "§aHi§r" becomes "Hi"; a lone
     * § at the very end has nothing to pair with and stays.
     */
    private static final Pattern FORMATTING_CODE = Pattern.compile("§.");

    public static String stripFormatting(String text) {
        return FORMATTING_CODE.matcher(text).replaceAll("");
    }

    // The last part of a dotted translation path, used as a fallback name.
    public static String getSimpleName(String path) {
        // "a.b.c" gives "c"; with no dot lastIndexOf returns -1 and the whole path comes back.
        return path.substring(path.lastIndexOf('.') + 1);
    }

    @Nullable
    public static class_2561 translatedOrNull(String key) {
        // Checks the key against method_10517's language first, so an unknown key yields null
        // instead of a text.
        return class_2477.method_10517().method_4678(key) ? class_2561.method_43471(key) : null;
    }

    public static void verifyPattern(String regex) {
        // Used only to throw PatternSyntaxException on a bad regex; the compiled pattern is
        // discarded.
        Pattern.compile(regex);
    }

    // Runs the task on the first tick where waitWhile is false.
    public static void scheduleTask(BooleanSupplier waitWhile, Runnable task) {
        // waitWhile is re-tested on every call until it first gives false; the task runs in that
        // same call, and only then does the lambda return true.
        TickHandler.register(() -> {
            if (waitWhile.getAsBoolean()) return false;
            task.run();
            return true;
        });
    }

    // Runs the task on a background thread after the delay.
    public static void scheduleTask(long delayMs, Runnable task) {
        // Each call starts its own thread and the task runs there, not on the caller's thread; if
        // the sleep is interrupted, the task still runs, just early.
        new Thread(() -> {
            sleep(delayMs);
            task.run();
        }).start();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code after the sleep can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Blocks the calling thread until tickSynchronizer's waitTick returns; an interrupt ends the
     * wait early with the flag restored.
     */
    public static void Client$waitTick() {
        try {
            TickHandler.tickSynchronizer.waitTick();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Nullable
    public static class_746 getPlayer() {
        return class_310.method_1551().field_1724;
    }

    public static long getTime() {
        // Gives 0 when no world is loaded, so a 0 cannot tell no world from a world whose
        // method_8510 is 0.
        return class_310.method_1551().field_1687 == null ? 0 : class_310.method_1551().field_1687.method_8510();
    }

    public static void logInfo(class_2561 text) {
        ChatUtils.logInfo(text);
    }

    @Nullable
    public static class_1297 getTargetedEntity() {
        return class_310.method_1551().field_1692;
    }

    @Nullable
    public static class_2561 getTabHeader() {
        // Casts the HUD's method_1750 object to the PlayerListHudAccessor interface and reads
        // mme$getHeader through it.
        return ((PlayerListHudAccessor) class_310.method_1551().field_1705.method_1750()).mme$getHeader();
    }

    public static boolean isPlayerSneaking() {
        // getPlayer is called twice; the null check keeps the second call from failing when there
        // is no player.
        return getPlayer() != null && getPlayer().method_5715();
    }

    @Nullable
    public static class_304 getKeyBinding(String boundKeyTranslationKey) {
        // A linear search comparing each binding's method_1428 to the key; the first match wins,
        // and an unknown key gives null.
        for (class_304 binding : class_310.method_1551().field_1690.field_1839) {
            if (binding.method_1428().equals(boundKeyTranslationKey)) return binding;
        }
        return null;
    }

    public static Collection<class_1297> World$getEntities() {
        List<class_1297> entities = new ArrayList<>();
        // Copies into a new list the caller may change; with no world the list is empty.
        if (class_310.method_1551().field_1687 != null) class_310.method_1551().field_1687.method_18112().forEach(entities::add);
        return entities;
    }

    public static List<class_1657> World$getLoadedPlayers() {
        // Also a fresh copy, and an empty list when no world is loaded.
        return class_310.method_1551().field_1687 == null ? new ArrayList<>() : new ArrayList<>(class_310.method_1551().field_1687.method_18456());
    }

    public static class_2960 toIdentifier(class_2248 block) {
        return class_7923.field_41175.method_10221(block);
    }

    public static class_2960 getItemId(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909());
    }

    // The display.Lore lines of the stack, each a JSON text.
    public static List<class_2561> getLore(class_1799 stack) {
        List<class_2561> lore = new ArrayList<>();
        // A stack with no display compound (null here) yields an empty list.
        class_2487 display = stack.method_7941("display");
        if (display == null) return lore;
        // 8 is the NBT string tag id, so only a Lore list of strings is read.
        class_2499 lines = display.method_10554("Lore", 8);
        for (int i = 0; i < lines.size(); i++) {
            // Each string is parsed as a JSON text in order, so entry i of the result matches
            // entry i of the Lore list.
            lore.add(class_2561.class_2562.method_10877(lines.method_10608(i)));
        }
        return lore;
    }

    // The label followed by a clickable on/off marker that flips the toggle.
    public static TextBuilder generateToggleBuilder(TextBuilder label, String key, Predicate<String> isActive, BiConsumer<String, Boolean> setActive) {
        // active is read once, fixing the shown marker and colour; the click handler re-tests
        // isActive when clicked and sets the opposite of the current state. For example, a message
        // showing [ON] for a toggle since turned off sets it to true when clicked.
        boolean active = isActive.test(key);
        return label.append(active ? " [ON]" : " [OFF]").withFormat(active ? class_124.field_1060 : class_124.field_1079)
                .withCustomClickEvent(() -> setActive.accept(key, !isActive.test(key)));
    }
}
