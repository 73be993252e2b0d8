/*
 * Lowers the volume of chosen sounds. The config maps sound ids to volumes and by default silences
 * one chicken ambient sound. On load, dots in the keys are replaced by slashes, and onPlay makes
 * the same replacement on each played sound's id before the lookup, so either spelling in the file
 * matches. A volume is set only for sounds of the one category checked here, and only on
 * class_1102 instances.
 */
package dev.mme.features.misc;

import com.google.gson.JsonParseException;

import dev.mme.core.config.Config;
import dev.mme.core.implementables.listeners.SoundListener;
import dev.mme.mixin.accessors.AbstractSoundInstanceAccessor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_3419;

public class QuietSkills extends Config<Map<String, Float>> implements SoundListener{
    public static final QuietSkills INSTANCE = new QuietSkills();

    private QuietSkills() {
        super("quietskills.json", new TreeMap<>(Map.of("minecraft:entity/chicken/ambient", 0f)));
    }

    @Override
    protected void loadJson(String additionalPath) throws IOException, JsonParseException {
        super.loadJson(additionalPath);
        // If two keys become equal after the replacement, Collectors.toMap throws
        // IllegalStateException.
        config = config.entrySet().stream().collect(Collectors.toMap(entry -> entry.getKey().replace(".", "/"), Map.Entry::getValue));
    }

    @Override
    public boolean onPlay(class_1113 instance) {
        if (instance.method_4774().equals(class_3419.field_15248) && config.containsKey(instance.method_4775().toString().replace(".", "/"))) {
            if (instance instanceof class_1102 i) {
                ((AbstractSoundInstanceAccessor) i).mme$setVolume(config.get(instance.method_4775().toString().replace(".", "/")));
            }
            return false;
        }
        return false;
    }
}
