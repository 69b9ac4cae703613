package net.minecraft;

/** Stand-in for Minecraft's PointOfInterestType: a job site block. */
public record PointOfInterestType(String id, class_2248 block) {
}
