/*
 * Caches a two-way mapping between player UUIDs and usernames, seeded with the current session's
 * own pair, and fills misses from a web profile service. Both lookups return at once: on a miss
 * they start a background fetch and return a placeholder, "Loading..." or null, so callers get the
 * real value only on a later call. Fetch tasks lock the map, so at most one runs at a time.
 */
package dev.mme.core.networking;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_310;
import net.minecraft.class_320;

public abstract class Mojang {
    /**
     * Maps uuid to username. Usernames are searched by value. Concurrent, so the lookups read it
     * while a fetch task writes to it.
     */
    private static final ConcurrentHashMap<String, String> mojmap = new ConcurrentHashMap<>();
    /**
     * Can be overridden with the mme.profileService system property; the UUID or username is
     * appended directly to it.
     */
    private static final String baseURL = System.getProperty("mme.profileService", "https://api.ashcon.app/mojang/v2/user/");

    static {
        // Runs when the class is first used, so the client and its session must already exist by
        // then.
        class_320 session = class_310.method_1551().method_1548();
        mojmap.put(session.method_1673(), session.method_1676());
    }

    public static String getOrFetchUsername(String uuid) {
        // Each miss before the fetch completes starts another task; these queue on the lock, and
        // computeIfAbsent makes every task after the first reuse the stored value.
        if (!mojmap.containsKey(uuid)) {
            CompletableFuture.runAsync(() -> {
                synchronized (mojmap) {
                    String username = mojmap.computeIfAbsent(uuid, ignored -> {
                        try {
                            return fetch(uuid).getUsername();
                        } catch (IOException ignored2) {}
                        // On an IO failure the UUID maps to "", so the empty name is cached and
                        // never fetched again.
                        return "";
                    });
                    mojmap.put(uuid, username);
                }
            });
            return "Loading...";
        }
        return mojmap.get(uuid);
    }

    private static Response fetch(String uuidOrUsername) throws IOException {
        URL url = new URL(baseURL + uuidOrUsername);
        URLConnection conn = url.openConnection();
        try (Scanner scanner = new Scanner(conn.getInputStream())) {
            // The \Z delimiter makes the rest of the stream one token, so next() returns the whole
            // body.
            scanner.useDelimiter("\\Z");
            String json = scanner.next();
            // Gson fills the private fields by name; only uuid and username are read afterwards.
            return new GsonBuilder().create().fromJson(json, Response.class);
        }
    }

    public static String getOrFetchUUID(String username) {
        // containsValue scans every entry.
        if (!mojmap.containsValue(username)) {
            CompletableFuture.runAsync(() -> {
                synchronized (mojmap) {
                    // Checked again under the lock, because an earlier queued task may have
                    // fetched this name already.
                    if (mojmap.containsValue(username)) return;
                    // A failure stores nothing, so each later miss starts another fetch.
                    try {
                        String uuid = fetch(username).getUuid();
                        mojmap.put(uuid, username);
                    } catch (IOException ignored) {}
                }
            });
            return null;
        }
        // Linear search; if several UUIDs share the name, the first one in iteration order is
        // returned.
        return mojmap.entrySet().stream()
                .filter(e -> e.getValue().equals(username))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }

    /**
     * Gson target for the profile JSON; field names must match the response keys.
     */
    private static class Response {
        private String uuid;
        private String username;
        private List<User> username_history;
        private Textures textures;
        private String created_at;

        public String getUuid() { return uuid; }

        public String getUsername() { return username; }
    }

    private static class User {
        private String username;
    }

    private static class Textures {
        private boolean custom;
        private boolean slim;
        private Skin skin;
        private Raw raw;
    }

    private static class Skin {
        private String url;
        private String data;
    }

    private static class Raw {
        private String value;
        private String signature;
    }
}
