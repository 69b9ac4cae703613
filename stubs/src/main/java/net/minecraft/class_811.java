package net.minecraft;

/** Stand-in for Minecraft's ModelTransformationMode. */
public enum class_811 {
    /** GROUND */
    field_4318,
    /** FIXED */
    field_4319
}
