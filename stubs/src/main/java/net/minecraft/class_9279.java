package net.minecraft;

/** Stand-in for Minecraft's NbtComponent: custom item data that is never shared with its callers. */
public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    /** of: keeps a copy of what it is given. */
    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.method_10553()); }

    /** copyNbt: hands out a copy. */
    public class_2487 method_57461() { return nbt.method_10553(); }

    /** contains(key) */
    public boolean method_57450(String key) { return nbt.method_10545(key); }

    @Override public boolean equals(Object o) { return o instanceof class_9279 c && c.nbt.equals(nbt); }
    @Override public int hashCode() { return nbt.hashCode(); }
    @Override public String toString() { return nbt.toString(); }
}
