package dev.mme.core.config;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonParseException;

import dev.mme.MME;
import dev.mme.core.config.annotations.NullableConfig;
import dev.mme.utils.FS;
import dev.mme.utils.Reflections;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Base for a JSON-backed config; the constructor loads it at once, so subclass fields are not yet
 * set when init runs.
 */
public abstract class Config<T> {
    protected final String CONFIG_PATH;
    protected T config;
    private final T defaultConfig;
    public final boolean customClass;

    //customClass switches loadJson between TypeToken and reflection deserialization:
    //when true, the config's own class is used and null fields are reset to their defaults via reflection
    protected Config(String configPath, T config, boolean customClass) {
        this.CONFIG_PATH = configPath;
        // The same object is both default and current value until the first load replaces config.
        this.defaultConfig = config;
        this.config = config;
        this.customClass = customClass;
        init();
    }
    protected Config(String configPath, T config) {
        this.CONFIG_PATH = configPath;
        this.defaultConfig = config;
        this.config = config;
        this.customClass = false;
        init();
    }

    protected void loadJson(String additionalPath) throws IOException, JsonParseException {
        if(customClass) {
            // The runtime class of the default value is the deserialization target, so a default
            // of a subclass loads as that subclass.
            @SuppressWarnings("unchecked") Class<T> clazz = (Class<T>) config.getClass();
            config = FS.readJsonFile(clazz, additionalPath+CONFIG_PATH);
            // reset every field that loaded as null back to its default, unless:
            // 1. the given field is annotated as @NullableConfig
            // 2. the given field is static
            for (Field member : clazz.getDeclaredFields()) {
                if (member.getAnnotation(NullableConfig.class) == null && !Modifier.isStatic(member.getModifiers())) {
                    if (Reflections.getFieldOrNull(config, member) == null) {
                        // Defaults are copied by reference, so a restored field shares its object
                        // with defaultConfig.
                        Reflections.setFieldForced(config, member, Reflections.getFieldOrNull(defaultConfig, member));
                    }
                }
            }
        } else {
            // T is resolved against the running subclass, so Gson gets the real element types.
            config = FS.readJsonFile(new TypeToken<T>(getClass()){}.getType(), additionalPath+CONFIG_PATH);
        }
    }
    protected void saveJson(String additionalPath) throws IOException {
        // Sorting copies keep the written file stable across saves; keys and elements must be
        // Comparable or the copy throws.
        if(config instanceof Map<?,?> map) { //special case for consistent map order!
            FS.writeJsonFile(new TreeMap<>(map), additionalPath+CONFIG_PATH);
        } else if(config instanceof Set<?> set) { //special case for consistent set order!
            FS.writeJsonFile(new TreeSet<>(set), additionalPath+CONFIG_PATH);
        } else {
            FS.writeJsonFile(config, additionalPath+CONFIG_PATH);
        }
    }

    protected void loadJson() throws IOException, JsonParseException {
        loadJson("");
    }
    protected void saveJson() throws IOException {
        saveJson("");
    }

    protected void saveDefaultConfig() throws IOException {
        saveJson();
    }
    protected void renameOld() {
        FS.locate(CONFIG_PATH).renameTo(FS.locate(CONFIG_PATH+".old"));
    }

    /**
     * A missing file writes the defaults; a malformed one is moved to .old and replaced only when
     * the neutralize toggle is on, otherwise the defaults stay in memory.
     */
    protected void init() {
        try {
            loadJson();

        } catch (FileNotFoundException e) {
            try {
                saveDefaultConfig();
            } catch (IOException ignored) { }
        } catch (JsonParseException ex) {
            // Features may still be loading its own config here, so this lookup can fall back to
            // the defaults map.
            if(Features.isActive("config.neutralizeBadConfig")) {
                try {
                    renameOld();
                    saveDefaultConfig();
                    MME.LOGGER.warn("Neutralizing old config due to bad config caused by: ", ex);
                } catch (IOException ignored) {}
            }
        } catch (IOException ignored) {}
    }
}
