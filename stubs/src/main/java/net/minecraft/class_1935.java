package net.minecraft;

/** Stand-in for Minecraft's ItemConvertible: anything that has an item form. */
public interface class_1935 {
    /** asItem */
    class_1792 method_8389();
}
