// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and an optional NBT tag.
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799("minecraft:air", 0);

    private final class_1792 item;
    private final int count;
    private class_2487 nbt;

    public class_1799(String itemId, int count) {
        this.item = new class_1792(new class_2960(itemId));
        this.count = count;
    }

    public boolean isEmpty() {
        return count <= 0 || item.getId().getPath().equals("air");
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    public int getCount() {
        return count;
    }

    /** getNbt: null when the stack has no tag. */
    public class_2487 method_7969() {
        return nbt;
    }

    public void setNbt(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** getSubNbt: the compound under the key in the tag, or null. */
    public class_2487 method_7941(String key) {
        return nbt != null && nbt.get(key) instanceof class_2487 sub ? sub : null;
    }

    /** getOrCreateSubNbt: the compound under the key, made (with the tag) when missing. */
    public class_2487 method_7911(String key) {
        if (nbt == null) nbt = new class_2487();
        if (!(nbt.get(key) instanceof class_2487)) nbt.put(key, new class_2487());
        return (class_2487) nbt.get(key);
    }

    /** writeNbt: id, Count and tag into the given compound, which is returned. */
    public class_2487 method_7953(class_2487 out) {
        out.putString("id", item.getId().toString());
        out.put("Count", new class_2520.NbtNumber((byte) count, (byte) 1));
        if (nbt != null) out.put("tag", nbt.copy());
        return out;
    }

    /** fromNbt: the stack that writeNbt wrote; EMPTY when the id is missing or invalid. */
    public static class_1799 method_7915(class_2487 in) {
        class_1799 stack;
        try {
            stack = new class_1799(in.method_10558("id"), in.method_10550("Count"));
        } catch (IllegalArgumentException e) {
            return EMPTY;
        }
        if (in.get("tag") instanceof class_2487 tag) stack.nbt = tag.copy();
        return stack;
    }

    /** getName: the display.Name JSON text, else a name made from the item id. */
    public class_2561 method_7964() {
        class_2487 display = method_7941("display");
        if (display != null && display.get("Name") instanceof class_2519) {
            try {
                class_2561 name = class_2561.class_2562.method_10877(display.method_10558("Name"));
                if (name != null) return name;
            } catch (RuntimeException e) {
                // a malformed name falls back to the item's own name
            }
        }
        return class_2561.method_43470(Arrays.stream(item.getId().getPath().split("_"))
                .map(w -> w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1))
                .collect(Collectors.joining(" ")));
    }

    /** copy: a stack with the same item and count and a copy of the tag. */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item.getId().toString(), count);
        copy.nbt = nbt == null ? null : nbt.copy();
        return copy;
    }

    /** areEqual: same item, count and tag. */
    public static boolean method_7973(class_1799 left, class_1799 right) {
        return left.item.equals(right.item) && left.count == right.count && Objects.equals(left.nbt, right.nbt);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
