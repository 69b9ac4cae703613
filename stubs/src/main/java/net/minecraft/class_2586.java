package net.minecraft;

/** Stand-in for Minecraft's BlockEntity: data kept at a block position, saved as NBT. */
public abstract class class_2586 {
    private final class_2591<?> type;
    /** world */
    protected class_1937 field_11863;
    /** pos */
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;
    private boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2591<?> getType() { return type; }

    /** getWorld */
    public class_1937 method_10997() { return field_11863; }

    public void setWorld(class_1937 world) { this.field_11863 = world; }

    /** getPos */
    public class_2338 method_11016() { return field_11867; }

    /** getCachedState */
    public class_2680 method_11010() { return cachedState; }

    /** markDirty: the block entity is to be saved with its chunk. */
    public void method_5431() { dirty = true; }

    /** A chunk save: the data of a block entity marked dirty since the last save, else null. */
    public final class_2487 saveIfDirty(class_7225.class_7874 registries) {
        if (!dirty) return null;
        dirty = false;
        return method_38244(registries);
    }

    /** markRemoved */
    public void method_11012() { removed = true; }

    public boolean isRemoved() { return removed; }

    /** writeNbt */
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {}

    /** readNbt */
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {}

    /** Loads saved data, as the game does when a chunk is read. */
    public final void read(class_2487 nbt, class_7225.class_7874 registries) { method_11014(nbt, registries); }

    /** createNbt */
    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    /** toInitialChunkDataNbt */
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }

    /** toUpdatePacket */
    public class_2596<class_2602> method_38235() { return null; }
}
