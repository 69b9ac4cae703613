package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1799;

/** Stand-in for Fabric API's ItemVariant: an item with its components, without a count. */
public final class ItemVariant {
    private final class_1799 stack;

    private ItemVariant(class_1799 stack) { this.stack = stack; }

    public static ItemVariant of(class_1799 stack) { return new ItemVariant(stack.method_46651(1)); }

    public boolean matches(class_1799 other) { return class_1799.method_31577(stack, other); }

    public int getMaxCount() { return stack.method_7914(); }

    public class_1799 toStack(int count) { return stack.method_46651(count); }
}
