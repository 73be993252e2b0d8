// Stand-in for Minecraft's SlotActionType (intermediary class_1713): how a slot was clicked (field_7795 = THROW).
package net.minecraft;

public enum class_1713 { field_7795 }
