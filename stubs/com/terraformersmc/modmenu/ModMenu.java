// Stand-in for Mod Menu's mod list: a mod's config button opens the screen made by that mod's `modmenu` entrypoint.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public final class ModMenu {
    private ModMenu() {
    }

    /** Host side: the mod's config button; sets its config screen with the current screen as parent. False if the mod has none. */
    public static boolean openConfigScreen(String modId) {
        FabricLoader loader = FabricLoader.getInstance();
        for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            if (modId.equals(loader.getModId(api))) {
                class_310 client = class_310.method_1551();
                client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
                return true;
            }
        }
        return false;
    }
}
