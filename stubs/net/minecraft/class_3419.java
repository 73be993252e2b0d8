// Stand-in for Minecraft's SoundCategory (intermediary class_3419): a sound's category (field_15248 = PLAYERS).
package net.minecraft;

public enum class_3419 { MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, field_15248, AMBIENT, VOICE }
