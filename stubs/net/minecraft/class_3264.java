// Stand-in for Minecraft's ResourceType (intermediary class_3264): which resources a reload listener is for.
package net.minecraft;

/**
 * Only CLIENT_RESOURCES here; Minecraft also has SERVER_DATA.
 */
public enum class_3264 {
    /** CLIENT_RESOURCES */
    field_14188
}
