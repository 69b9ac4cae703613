package net.minecraft;

/** Stand-in for Minecraft's RegistryWrapper; the stand-in's item data needs no lookups. */
public interface class_7225 {
    /** Stand-in for RegistryWrapper.WrapperLookup. */
    interface class_7874 {
        class_7874 INSTANCE = new class_7874() {};
    }
}
