package net.minecraft;

/** Stand-in for Minecraft's ActionResult. */
public enum class_1269 {
    /** SUCCESS */
    field_5812,
    /** PASS */
    field_5811,
    /** FAIL */
    field_5814
}
