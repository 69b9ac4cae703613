package net.minecraft;

/** Stand-in for Minecraft's HopperBlockEntity: only its inventory lookup. */
public final class class_2614 {
    private class_2614() {}

    /** getInventoryAt: the block entity at pos when it is an inventory. */
    public static class_1263 method_11250(class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_1263 inventory ? inventory : null;
    }
}
