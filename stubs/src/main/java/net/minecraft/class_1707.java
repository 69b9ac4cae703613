package net.minecraft;

/** Stand-in for Minecraft's GenericContainerScreenHandler: chest rows of slots over an inventory. */
public class class_1707 extends ScreenHandler {
    private final class_3917 type;
    private final class_1263 inventory;
    private final int rows;

    public class_1707(class_3917 type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(syncId);
        if (inventory.method_5439() < rows * 9) throw new IllegalArgumentException("Inventory too small for " + rows + " rows");
        this.type = type;
        this.inventory = inventory;
        this.rows = rows;
    }

    public class_3917 getType() { return type; }
    public class_1263 getInventory() { return inventory; }
    public int getRows() { return rows; }

    public class_1799 getSlotStack(int slot) { return inventory.method_5438(slot); }

    /** A player puts a stack into a slot: it is set in the inventory, which is marked dirty. */
    public void setSlotStack(int slot, class_1799 stack) {
        inventory.method_5447(slot, stack);
        inventory.method_5431();
    }
}
