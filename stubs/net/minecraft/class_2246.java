// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks used (field_10034 = chest, field_10380 = trapped chest).
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = new class_2248("minecraft:air");
    public static final class_2248 field_10034 = new class_2248("minecraft:chest");
    public static final class_2248 field_10380 = new class_2248("minecraft:trapped_chest");
}
