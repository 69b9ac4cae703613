package net.minecraft;

/** Stand-in for Minecraft's ItemActionResult. */
public enum class_9062 {
    /** SUCCESS */
    field_47728,
    /** PASS_TO_DEFAULT_BLOCK_INTERACTION */
    field_47731
}
