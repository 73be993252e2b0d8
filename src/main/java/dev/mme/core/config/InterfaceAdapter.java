/*
 * Gson adapter that writes a value as an object holding its class name and its serialized data. It
 * reads such an object back by loading the named class and deserializing the data as that class.
 * The package prefix is cut from names on write and put back on read, so stored names stay short.
 */
package dev.mme.core.config;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public class InterfaceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {
    protected final String CLASSNAME;
    protected final String DATA;
    protected final String classPackage;

    public InterfaceAdapter(String CLASSNAME, String DATA, @Nullable String classRoot) {
        this.CLASSNAME = CLASSNAME;
        this.DATA = DATA;
        this.classPackage = classRoot;
    }
    /**
     * The prefix is the interface's package plus a dot, for example "a.b.".
     */
    public InterfaceAdapter(String CLASSNAME, String DATA, Class<T> rootInterface) {
        this(CLASSNAME, DATA, rootInterface.getPackageName()+".");
    }
    public InterfaceAdapter() {
        this("class", "data", "");
    }

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonPrimitive prim = jsonObject.getAsJsonPrimitive(CLASSNAME);
        // With prefix "a.b." and name property "type", {"type":"Foo"} gives "a.b.Foo". Without
        // that property, the literal "class" value is used whole, with no prefix.
        String className = prim==null?jsonObject.getAsJsonPrimitive("class").getAsString():classPackage+prim.getAsString();
        Class<T> klass = getObjectClass(className);
        JsonElement data = jsonObject.get(DATA);
        // Falls back to a "data" property when the configured one is absent.
        if(data==null) data = jsonObject.get("data");
        return jsonDeserializationContext.deserialize(data, klass);
    }

    public JsonElement serialize(T value, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(CLASSNAME, simplifyClassName(value.getClass().getName()));
        jsonObject.add(DATA, jsonSerializationContext.serialize(value));
        return jsonObject;
    }

    private String simplifyClassName(String fullPath) {
        // Keeps the text after the first occurrence of the prefix, so "a.b.impl.Foo" becomes
        // "impl.Foo"; an empty prefix keeps the full name.
        return classPackage.isEmpty()?fullPath:fullPath.substring(fullPath.indexOf(classPackage) + classPackage.length());
    }
    @SuppressWarnings("unchecked")
    private Class<T> getObjectClass(String className) {
        try {
            return (Class<T>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as JsonParseException so that Gson callers such as Config.init treat an
            // unknown class as a parse error.
            throw new JsonParseException("Class Not Found: " + e.getMessage());
        }
    }
}
