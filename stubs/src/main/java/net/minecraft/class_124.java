package net.minecraft;

/** Stand-in for Minecraft's Formatting: the colours the mod uses, with their § codes. */
public enum class_124 {
    /** DARK_GRAY */
    field_1063('8'),
    /** GOLD */
    field_1065('6'),
    /** GRAY */
    field_1080('7'),
    /** GREEN */
    field_1060('a'),
    /** AQUA */
    field_1075('b'),
    /** YELLOW */
    field_1054('e');

    private final char code;

    class_124(char code) { this.code = code; }

    public char getCode() { return code; }
}
