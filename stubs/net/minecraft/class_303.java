// Stand-in for Minecraft's ChatHudLine (intermediary class_303): one chat line.
package net.minecraft;

public record class_303(int comp_892, class_2561 comp_893, class_7469 signature, class_7591 indicator) {
}
