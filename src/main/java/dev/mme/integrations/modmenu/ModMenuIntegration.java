package dev.mme.integrations.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.mme.integrations.clothconfig.ConfigScreen;

/**
 * Mod Menu's config button opens the settings screen.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // ConfigScreen's constructor is used as the factory, so its parameters must match the
        // factory method.
        return ConfigScreen::new;
    }
}
