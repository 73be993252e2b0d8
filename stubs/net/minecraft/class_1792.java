// Stand-in for Minecraft's Item (intermediary class_1792): a kind of item, with its id.
package net.minecraft;

public final class class_1792 {
    private final class_2960 id;

    public class_1792(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1792 item && item.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
