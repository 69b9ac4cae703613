package net.minecraft;

/** Stand-in for Minecraft's SoundCategory. */
public enum class_3419 {
    /** BLOCKS */
    field_15254,
    /** PLAYERS */
    field_15248
}
