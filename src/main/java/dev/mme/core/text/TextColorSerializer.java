/*
 * A Gson adapter that converts text colours to and from a JSON object with "name" and "rgb" keys.
 * Deserialization reads an optional name, which defaults to null, and an integer rgb, then builds
 * the colour through the reflective constructor TextRenderManager.TextColorCons. Non-object input
 * and reflection failures both return null instead of throwing.
 */
package dev.mme.core.text;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dev.mme.features.cosmetic.TextRenderManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

import net.minecraft.class_3518;
import net.minecraft.class_5251;

import org.jetbrains.annotations.Nullable;

public class TextColorSerializer implements JsonDeserializer<class_5251>, JsonSerializer<class_5251> {

    @Override
    public class_5251 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            final JsonObject obj = json.getAsJsonObject();
            if (obj == null) return null;
            final String name = class_3518.method_15253(obj, "name", null);
            final int value = class_3518.method_15260(obj, "rgb");
            try {
                // The constructor takes the rgb value first and the name second, which is the
                // reverse of the JSON reading order.
                return TextRenderManager.TextColorCons.newInstance(value, name);
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
                // A reflective construction failure is swallowed here, so callers must handle a
                // null colour.
                return null;
            }
        }

        return null;
    }

    @Override
    @Nullable
    public JsonElement serialize(class_5251 src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject object = new JsonObject();
        // These two writes use the same keys that deserialize reads back, so the output
        // round-trips through this adapter.
        object.addProperty("name", src.method_27721());
        object.addProperty("rgb", src.method_27716());
        return object;
    }
}
