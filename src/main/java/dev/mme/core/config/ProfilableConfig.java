/*
 * A Config whose file lives under profiles/<selected>/, with the selection stored in
 * profiles/config.json by the nested profileCfg. Every instance registers itself in a static list.
 * setProfile records the new name, then re-runs init on each registered config, which reloads it
 * from the new profile folder.
 */
package dev.mme.core.config;

import com.google.gson.JsonParseException;

import dev.mme.MME;
import dev.mme.core.config.annotations.InternalConfig;
import dev.mme.utils.FS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public abstract class ProfilableConfig<T> extends Config<T> {
    private static final List<ProfilableConfig<?>> profilableConfigs = new ArrayList<>();

    protected ProfilableConfig(String configPath, T config, boolean customClass) {
        super(configPath, config, customClass);
        // Registered only after the super constructor has already run its first init.
        profilableConfigs.add(this);
    }
    protected ProfilableConfig(String configPath, T config) {
        super(configPath, config, false);
        profilableConfigs.add(this);
    }

    public static void setProfile(String prof) {
        profileCfg.setProfile(prof);
        // If the new profile has no file, init saves the values currently held, because
        // saveDefaultConfig writes config.
        profilableConfigs.forEach(Config::init);
    }

    public static String getSelectedProfile() {
        // With no stored selection, paths resolve to profiles/main/.
        return profileCfg.INSTANCE.config.getOrDefault("selectedprofile","main");
    }

    @Override
    protected void renameOld() {
        String path = String.format(Locale.US, "profiles/%s/", getSelectedProfile());
        FS.locate(path+CONFIG_PATH).renameTo(FS.locate(path+CONFIG_PATH+".old"));
    }

    @Override
    protected void loadJson() throws IOException, JsonParseException {
        // Profile "main" and path "x.json" give "profiles/main/x.json".
        super.loadJson(String.format(Locale.US, "profiles/%s/", getSelectedProfile()));
    }
    @Override
    protected void saveJson() throws IOException {
        super.saveJson(String.format(Locale.US, "profiles/%s/", getSelectedProfile()));
    }

    @InternalConfig
    private static class profileCfg extends Config<Map<String, String>> {
        private static final profileCfg INSTANCE = new profileCfg();
        private profileCfg() {
            super("profiles/config.json", new TreeMap<>());
        }

        public static void setProfile(String prof) {
            INSTANCE.config.put("selectedprofile", prof);
            // If the save fails, the selection still stays changed in memory.
            try { INSTANCE.saveJson(); } catch (IOException e) { MME.LOGGER.error("Could not save the selected profile", e); }
        }
    }
}
