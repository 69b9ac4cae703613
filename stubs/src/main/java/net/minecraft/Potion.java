package net.minecraft;

/** Stand-in for Minecraft's Potion: only its id. */
public record Potion(class_2960 id) {
}
