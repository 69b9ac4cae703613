package net.minecraft;

/** Stand-in for Minecraft's RegistryKey: a value's id within a registry. */
public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /** of(registryKey, id) */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        // Each call makes a new key; Minecraft interns keys, so equal ids share one instance.
        return new class_5321<>(registry.getValue(), value);
    }

    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 id) {
        return new class_5321<>(class_2960.method_60654("minecraft:root"), id);
    }

    public class_2960 getValue() { return value; }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
