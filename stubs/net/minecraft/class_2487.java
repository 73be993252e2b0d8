// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named NBT elements; toString() writes SNBT, keys sorted.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, class_2520> entries = new TreeMap<>();

    public class_2520 get(String key) {
        return entries.get(key);
    }

    public void put(String key, class_2520 value) {
        entries.put(key, value);
    }

    public void putString(String key, String value) {
        put(key, class_2519.method_23256(value));
    }

    /** getCompound: a new empty compound when there is none under the key. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    /** getInt: 0 when there is no number under the key. */
    public int method_10550(String key) {
        return entries.get(key) instanceof NbtNumber number ? number.value().intValue() : 0;
    }

    /** getString: "" when there is no string under the key. */
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 string ? string.asString() : "";
    }

    /** getList: the stored list when it holds that type (or nothing), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.elementType == type) ? list : new class_2499();
    }

    @Override
    public byte getType() {
        return 10;
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.put(key, value.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 compound && compound.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream()
                .map(e -> (PLAIN_KEY.matcher(e.getKey()).matches() ? e.getKey() : class_2519.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
