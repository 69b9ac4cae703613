package net.minecraft;

/** Stand-in for Minecraft's Formatting: the colours the mod uses. */
public enum class_124 {
    /** DARK_GRAY */
    field_1063,
    /** GOLD */
    field_1065,
    /** GRAY */
    field_1080,
    /** GREEN */
    field_1060,
    /** AQUA */
    field_1075,
    /** YELLOW */
    field_1054
}
