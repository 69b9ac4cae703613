package net.minecraft;

/** Stand-in for Minecraft's ComponentType: the id of one kind of item data. */
public record class_9331<T>(class_2960 id) {
}
