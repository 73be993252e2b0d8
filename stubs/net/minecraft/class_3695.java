// Stand-in for Minecraft's Profiler (intermediary class_3695): only named as a parameter type.
package net.minecraft;

public interface class_3695 {
}
