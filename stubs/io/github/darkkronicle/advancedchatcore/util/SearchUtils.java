// Stand-in for Advanced Chat Core's SearchUtils: finds who wrote a chat line.
package io.github.darkkronicle.advancedchatcore.util;

import io.github.darkkronicle.advancedchatcore.chat.MessageOwner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_634;

public class SearchUtils {
    private static final Pattern AUTHOR = Pattern.compile("^<([A-Za-z0-9_]{1,16})> ");

    /** The player named in a leading "<name> ", or null for lines nobody wrote (system lines). */
    public static MessageOwner getAuthor(class_634 networkHandler, String text) {
        Matcher m = AUTHOR.matcher(text);
        return m.find() ? new MessageOwner(m.group(1)) : null;
    }
}
