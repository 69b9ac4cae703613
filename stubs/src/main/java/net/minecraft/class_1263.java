package net.minecraft;

/** Stand-in for Minecraft's Inventory: numbered slots of item stacks. */
public interface class_1263 {
    /** size */
    int method_5439();

    /** getStack */
    class_1799 method_5438(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);

    /** markDirty */
    void method_5431();

    /** count(item): the items of that kind in all slots. */
    default int method_18861(class_1792 item) {
        int total = 0;
        for (int i = 0; i < method_5439(); i++) {
            if (method_5438(i).method_31574(item)) total += method_5438(i).method_7947();
        }
        return total;
    }
}
