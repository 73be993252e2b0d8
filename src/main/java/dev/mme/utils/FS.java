package dev.mme.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import dev.mme.core.config.InterfaceAdapter;
import dev.mme.features.strikes.triggers.Trigger;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Files of the mod, kept under the loader's config folder in mmev2/.
 */
public class FS {
    /**
     * Pretty printing keeps the files readable and editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            // Triggers are stored with their class name, so a list of them reads back as the same kinds.
            .registerTypeAdapter(Trigger.class, new InterfaceAdapter<>("type", "data", Trigger.class)).create();

    public static File locate(String path) {
        // Paths are relative to mmev2/ inside the config folder; a path with separators lands in
        // subfolders.
        return FabricLoader.getInstance().getConfigDir().resolve("mmev2").resolve(path).toFile();
    }

    public static <T> T readJsonFile(Class<T> clazz, String path) throws IOException {
        return readJsonFile((Type) clazz, path);
    }

    // A missing file throws FileNotFoundException; malformed JSON, an empty file or a value of the
    // wrong type a JsonParseException.
    public static <T> T readJsonFile(Type type, String path) throws IOException {
        try (Reader reader = new FileReader(locate(path), StandardCharsets.UTF_8)) {
            T result = GSON.fromJson(reader, type);
            // Gson returns null for empty input, so an empty file fails like malformed JSON
            // instead of yielding null.
            if (result == null) throw new JsonSyntaxException("Empty file " + path);
            return result;
        } catch (NumberFormatException e) {
            // A number that does not fit its field surfaces as JsonSyntaxException too, so callers
            // handle one type.
            throw new JsonSyntaxException(e);
        }
    }

    public static void writeJsonFile(Object object, String path) throws IOException {
        File file = locate(path);
        // Creates missing folders; an existing file is overwritten, not appended to.
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(object, writer);
        }
    }
}
