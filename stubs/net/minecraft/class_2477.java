// Stand-in for Minecraft's Language (intermediary class_2477): the client's translation table, empty as no language file is shipped.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static final class_2477 INSTANCE = new class_2477();
    private final Map<String, String> translations = new HashMap<>();

    public static class_2477 method_10517() {
        return INSTANCE;
    }

    /**
     * Always false here, unlike Minecraft.
     */
    public boolean method_4678(String key) {
        return translations.containsKey(key);
    }
}
