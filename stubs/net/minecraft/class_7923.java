// Stand-in for Minecraft's Registries (intermediary class_7923): the block (field_41175) and item (field_41178) registries.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2248::getId);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_1792::getId);
}
