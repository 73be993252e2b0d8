// Stand-in for the web profile service that dev.mme.core.networking.Mojang asks for names and UUIDs.
package stubs.profiles;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves {@code GET <base><uuid-or-name>} with {"uuid", "username"}, 404 for an unknown one. The table is a text file,
 * one profile a line: {@code <uuid> <name>}; blank lines and lines starting with # are skipped.
 * UUIDs match with or without dashes, names in any case.
 */
public final class ProfileServer {
    private ProfileServer() {}

    /** Starts the service on a free loopback port; returns its base URL, ending in "/". */
    public static String start(Path table) throws IOException {
        Map<String, String[]> profiles = new HashMap<>();
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            String[] profile = line.trim().split("\\s+");
            if (profile.length < 2 || profile[0].startsWith("#")) continue;
            profiles.put(key(profile[0]), profile);
            profiles.put(key(profile[1]), profile);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String[] profile = profiles.get(key(exchange.getRequestURI().getPath().substring(1)));
            byte[] body = new byte[0];
            if (profile != null) {
                JsonObject json = new JsonObject();
                json.addProperty("uuid", profile[0]);
                json.addProperty("username", profile[1]);
                body = json.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(profile == null ? 404 : 200, profile == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private static String key(String uuidOrName) {
        return uuidOrName.replace("-", "").toLowerCase(Locale.ROOT);
    }

    /** {@code ProfileServer <table file>}: runs until killed and prints the -D option that points the mod at it. */
    public static void main(String[] args) throws IOException {
        System.out.println("-Dmme.profileService=" + start(Path.of(args[0])));
    }
}
