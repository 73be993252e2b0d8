/*
 * Static entry points that pass incoming chat, title, subtitle and action bar text on to feature
 * handlers. The quest and splits handlers are called only while their feature is active.
 * ShardManager and StrikesManager are called regardless of any feature state.
 */
package dev.mme.core.networking;

import dev.mme.core.monumenta.ShardManager;
import dev.mme.features.misc.QuestFeatures;
import dev.mme.features.strikes.Splits;
import dev.mme.features.strikes.StrikesManager;
import dev.mme.utils.Utils;

import net.minecraft.class_2561;

public abstract class ChatMessageHandler {
    public static void onAddMessage(class_2561 message) {
        // A cheap prefix check on the unformatted text comes first; ShardManager then requires the
        // whole string to match its transfer pattern.
        if (Utils.stripFormatting(message.getString()).startsWith("Transferring you to "))
                ShardManager.onChat(Utils.stripFormatting(message.getString()));
        if (QuestFeatures.INSTANCE.isFeatureActive())
            QuestFeatures.INSTANCE.onChat(message);
        if (Splits.INSTANCE.isFeatureActive())
            Splits.INSTANCE.onChat(message);
    }

    public static void onTitle(class_2561 title) {
        if (Splits.INSTANCE.isFeatureActive())
            Splits.INSTANCE.onTitle(title);
    }

    public static void onSubtitle(class_2561 subtitle) {
        if (Splits.INSTANCE.isFeatureActive())
            Splits.INSTANCE.onSubtitle(subtitle);
    }

    public static void onActionbar(class_2561 actionbar) {
        if (Splits.INSTANCE.isFeatureActive())
            Splits.INSTANCE.onActionbar(actionbar);
        StrikesManager.onActionbar(actionbar);
    }
}
