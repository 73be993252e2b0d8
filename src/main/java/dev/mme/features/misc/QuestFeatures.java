/*
 * Turns quest option links that arrive in chat into keyboard shortcuts. onChat collects the
 * commands of trigger links that arrive at one time value, and onTick offers them on every tick. A
 * single option runs when the player sneaks; several options start a background task that waits
 * for a hotbar key and runs the chosen option. The option list is shared between the client thread
 * and that task, and the waiting flag keeps only one task running at a time. stopWaiting and
 * clearTriggers end a pending choice or drop the options, and excluded commands are reported
 * instead of sent.
 */
package dev.mme.features.misc;

import dev.mme.core.config.ExcludedTriggers;
import dev.mme.core.config.Features;
import dev.mme.core.config.ToggleableFeature;
import dev.mme.core.implementables.listeners.KeyListener;
import dev.mme.core.implementables.listeners.TickableFeature;
import dev.mme.core.text.TextBuilder;
import dev.mme.utils.ChatUtils;
import dev.mme.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class QuestFeatures implements ToggleableFeature, TickableFeature, KeyListener {

    public final static QuestFeatures INSTANCE = new QuestFeatures();

    private QuestFeatures() {
    }

    // The waiting task picks from this list off the client thread, so every call is synchronized.
    private final List<String> currentTriggers = Collections.synchronizedList(new ArrayList<>());
    /**
     * Time value of the last trigger message. A trigger at any other time value starts a new set
     * of options.
     */
    private long lastTrigger = 0;
    /**
     * True while a background choice is pending. It is volatile because the task reads it in its
     * loop and clears it when done.
     */
    private volatile boolean waiting = false;

    @Override
    public String getFeatureId() {
        return "questfeatures";
    }

    /**
     * True only for a non-null click event of the one action kind checked here, and only when its
     * value also passes the string test below.
     */
    public static boolean isQuestTrigger(class_2558 clickEvent) {
        return clickEvent != null && clickEvent.method_10845() == class_2558.class_2559.field_11750 && isQuestTrigger(clickEvent.method_10844());
    }

    public static boolean isQuestTrigger(String cmd) {
        if (cmd.isEmpty()) return false;
        // A single leading slash is dropped, so "/questtrigger x" and "questtrigger x" both match.
        if (cmd.charAt(0) == '/') cmd = cmd.substring(1);
        return INSTANCE.isFeatureActive() && cmd.startsWith("questtrigger");
    }

    public void onChat(class_2561 message) {
        if (!INSTANCE.isFeatureActive()) return;

        class_2558 clickEvent = message.method_10866().method_10970();

        // These replies mean the offered options no longer apply, so the stored triggers are
        // dropped and a pending key choice ends.
        if (Utils.stripFormatting(message.getString()).equals("You moved too far away to be heard") ||
                Utils.stripFormatting(message.getString()).equals("You no longer meet the requirements for this option")
        ) {
            stopWaiting();
        }

        if (!isQuestTrigger(clickEvent)) return;

        // Links that arrive at the same time value form one option set. The first link at a new
        // time value clears the old set.
        if (Utils.getTime() != lastTrigger) {
            clearTriggers();
        }

        lastTrigger = Utils.getTime();
        currentTriggers.add(clickEvent.method_10844());
    }

    public void stopWaiting() {
        waiting = false;
        clearTriggers();
    }

    @Override
    public void onTick() {
        if (currentTriggers.isEmpty() || !isFeatureActive()) return;

        if (waiting) {
            ChatUtils.actionbar(new TextBuilder("Press ").append(String.format(Locale.US, "Hotbar Keys [1-%d]", currentTriggers.size())).withFormat(class_124.field_1065).append(" to continue").build(), false);
            return;
        }

        // With one option the sneak key confirms it. The command runs only on even time values
        // while the player sneaks, and the option is cleared whether it runs or is excluded.
        if (currentTriggers.size() == 1) {
            ChatUtils.actionbar(new TextBuilder("Press ").append("[SNEAK]").withFormat(class_124.field_1065).append(" to continue").build(), false);
            if (Utils.isPlayerSneaking() && Utils.getTime() % 2 == 0) {
                if (Features.isActive("questfeatures.showtriggeredcommand")) ChatUtils.logInfo(currentTriggers.get(0));
                if (ExcludedTriggers.isExcluded(currentTriggers.get(0))) {
                    ChatUtils.logInfo("Prevented clicking on an excluded trigger!");
                    clearTriggers();
                    return;
                }
                ChatUtils.command(currentTriggers.get(0));
                clearTriggers();
            }
            return;
        }

        // Set before the task starts, so the next tick does not start a second one.
        waiting = true;
        CompletableFuture.runAsync(() -> {
            try {
                AtomicReference<String> theKey = new AtomicReference<>();
                // Installed before polling, so onKey reports hotbar presses to this task. The
                // result is what onKey returns: true only while the choice is pending. The
                // listener stays installed afterwards, but returns false once waiting is false.
                keyLis = rawKey -> {
                    class_304 bind = Utils.getKeyBinding(rawKey.method_1441());
                    if (bind != null) {
                        boolean isHotbarKey = bind.method_1431().startsWith("key.hotbar.");
                        if (isHotbarKey) {
                            theKey.set(bind.method_1431());
                            return waiting;
                        }
                    }
                    return false;
                };

                // Polls once per tick until a hotbar key is seen or stopWaiting cancels the choice.
                while (theKey.get() == null && waiting) {
                    Utils.Client$waitTick();
                }

                // stopWaiting has already cleared the list, so a cancelled choice runs nothing.
                if (!waiting) return;

                // "key.hotbar.N" -> zero-based slot index
                int index = Integer.parseInt(theKey.get().substring(11)) - 1;
                String trigger;
                // The pick and the clearing are one step, so a chat message cannot change the list
                // in between.
                synchronized (currentTriggers) {
                    // A key beyond the option count picks the last option: with three options, key
                    // 5 gives index 4, which is clamped to 2.
                    if (index >= currentTriggers.size()) index = currentTriggers.size() - 1;
                    trigger = currentTriggers.get(index);
                    if (trigger == null) {
                        return;
                    }
                    clearTriggers();
                }

                if (Features.isActive("questfeatures.showtriggeredcommand")) ChatUtils.logInfo(trigger);

                if (!ExcludedTriggers.isExcluded(trigger)) {
                    ChatUtils.command(trigger);
                } else {
                    ChatUtils.logInfo("Prevented clicking on an excluded trigger!");
                }
            } finally {
                // Reset even when the task returns early or throws, so a later tick can offer a
                // new choice.
                waiting = false;
            }
        });

    }

    /**
     * Empties the options and sends a null message to the action bar in place of the prompt.
     */
    public void clearTriggers() {
        currentTriggers.clear();
        ChatUtils.actionbar(null, false);
    }

    /**
     * Hotbar-key hook set by the choice task. It is volatile because that task's thread writes it
     * and onKey reads it; it starts as a test that matches nothing.
     */
    private volatile Predicate<class_3675.class_306> keyLis = v -> false;

    @Override
    public boolean onKey(class_3675.class_306 key, int action) {
        // Only key presses reach the hook; any other action returns false without calling it.
        return action == GLFW.GLFW_PRESS && keyLis.test(key);
    }
}
