// Stand-in for Minecraft's JsonHelper (intermediary class_3518): typed reads of JSON object members.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class class_3518 {
    private class_3518() { }

    /** getString(object, key, default): the default when the key is missing; a non-string value throws. */
    public static String method_15253(JsonObject object, String key, String defaultValue) {
        if (!object.has(key)) return defaultValue;
        JsonElement element = object.get(key);
        if (!element.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + element);
        return element.getAsString();
    }

    /** getInt(object, key): a missing or non-number value throws. */
    public static int method_15260(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null) throw new JsonSyntaxException("Missing " + key + ", expected to find an int");
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + key + " to be an int, was " + element);
        }
        return element.getAsInt();
    }
}
