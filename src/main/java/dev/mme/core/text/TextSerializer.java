/*
 * Converts between JSON and class_2561 values by delegating every direction to static methods of
 * class_2561.class_2562, each given the lookup returned by Utils.getWrapperLookup().
 */
package dev.mme.core.text;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dev.mme.utils.Utils;

import java.lang.reflect.Type;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * As a Gson adapter it reads JSON into the narrower class_5250 but writes any class_2561.
 */
public class TextSerializer implements JsonDeserializer<class_5250>, JsonSerializer<class_2561>
{
    @Override public class_5250 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException { return class_2561.class_2562.method_10871(jsonElement, Utils.getWrapperLookup()); }
    @Override public JsonElement serialize(class_2561 text, Type type, JsonSerializationContext context) { return class_2561.class_2562.method_10874(text, Utils.getWrapperLookup()); }
    /**
     * These static forms take and return JSON strings rather than JsonElement trees, so they need
     * no Gson instance.
     */
    public static class_5250 fromJson(String json) { return class_2561.class_2562.method_10877(json, Utils.getWrapperLookup());}
    public static String toJson(class_2561 text) { return class_2561.class_2562.method_10867(text, Utils.getWrapperLookup()); }
}
