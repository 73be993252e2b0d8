// Stand-in for Minecraft's Packet (intermediary class_2596): a packet the client's network handler applies.
package net.minecraft;

public interface class_2596<T> {
    void apply(T listener);
}
