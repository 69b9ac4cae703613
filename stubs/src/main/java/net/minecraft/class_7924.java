package net.minecraft;

/** Stand-in for Minecraft's RegistryKeys: the keys of the registries the mod names. */
public final class class_7924 {
    /** ITEM_GROUP */
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.ofRegistry(class_2960.method_60654("item_group"));

    private class_7924() {}
}
