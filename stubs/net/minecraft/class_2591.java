// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): kinds of block entity (field_11914 = chest, field_11891 = trapped chest).
package net.minecraft;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2586> field_11914 = new class_2591<>("minecraft:chest");
    public static final class_2591<class_2586> field_11891 = new class_2591<>("minecraft:trapped_chest");

    private final String id;

    private class_2591(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
