/*
 * Tracks which server shard the player is on and maps it to a location name using a table that
 * ResourceLoader fills from shards.json when the class loads; until that callback runs, lookups
 * find nothing. The raw shard name comes from a dimension id in the monumenta namespace, from a
 * chat line announcing a transfer, or lazily from the tab list header. The first two sources also
 * pass the mapped location to AmbientScoreboard.init, and only when the shard is in the table.
 */
package dev.mme.core.monumenta;

import com.google.common.reflect.TypeToken;

import dev.mme.core.config.ResourceLoader;
import dev.mme.features.misc.AmbientScoreboard;
import dev.mme.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public abstract class ShardManager {
    private static final Map<String, String> SHARDS_MAP = new HashMap<>();
    private static final class_2960 SHARD_DATA_FILE = new class_2960("mmev2", "shards.json");
    /**
     * Case-insensitive, and the whole message must match; group 1 is the full target, e.g. "abc-2"
     * from "Transferring you to abc-2".
     */
    public static final Pattern TRANSFER_PATTERN = Pattern.compile("(?i)Transferring you to (.+)");
    /**
     * The whole header must match; group 1 is the proxy and group 2 is the shard.
     */
    public static final Pattern TAB_PATTERN = Pattern.compile("Connected to proxy: <(.+)> shard: <(.+)>");
    /**
     * Cached raw shard name, possibly with a "-N" suffix; it is null until a source sets it, and
     * nothing here sets it back to null.
     */
    private static String shard_raw;

    static {
        // maps raw shard names to location names
        ResourceLoader.loadMapResourceAsync(SHARD_DATA_FILE, SHARDS_MAP::putAll, new TypeToken<Map<String, String>>() {});
    }

    public static void onDimension(class_5321<class_1937> dimension) {
        // For "monumenta:abc", the text after the 10-character prefix, "abc", is looked up whole,
        // with no suffix split off; an unmapped shard leaves the cache untouched.
        String dim = dimension.method_29177().toString();
        if (!dim.startsWith("monumenta:")) return;
        String shard = SHARDS_MAP.get(dim.substring(10));
        if (shard != null) {
            shard_raw = dim.substring(10);
            AmbientScoreboard.INSTANCE.init(shard);
        }
    }

    // "abc-2" is located as "abc", as onChat looks it up.
    public static String getLocation() { return getShard() == null ? "unknown" : SHARDS_MAP.getOrDefault(getShard().split("-")[0], "unknown"); }

    public static void onChat(String message) {
        Matcher m = TRANSFER_PATTERN.matcher(message);
        if (!m.matches()) return;
        // "Transferring you to abc-2" looks up "abc" in the table but caches "abc-2".
        String shard = SHARDS_MAP.get(m.group(1).split("-")[0]);
        if (shard != null) {
            shard_raw = m.group(1);
            AmbientScoreboard.INSTANCE.init(shard);
        }
    }

    public static String getShard() {
        // The tab header is parsed only while nothing is cached; a missing or non-matching header
        // returns null and is tried again on the next call.
        if (shard_raw == null) {
            if (Utils.getTabHeader() == null) return null;
            Matcher m = TAB_PATTERN.matcher(Utils.getTabHeader().getString());
            if (m.matches()) shard_raw = m.group(2);
        }
        return shard_raw;
    }

    public static String getProxy() {
        // Not cached: the tab header is parsed on every call, and "unknown" is returned if it is
        // absent or does not match.
        if (Utils.getTabHeader() == null) return "unknown";
        Matcher m = TAB_PATTERN.matcher(Utils.getTabHeader().getString());
        if (m.matches()) return m.group(1);
        return "unknown";
    }
}
