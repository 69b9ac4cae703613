package net.minecraft;

/** Stand-in for Minecraft's SimpleNamedScreenHandlerFactory. */
public final class class_747 implements class_3908 {
    private final ScreenHandlerFactory base;
    private final class_2561 name;

    public class_747(ScreenHandlerFactory base, class_2561 name) {
        this.base = base;
        this.name = name;
    }

    @Override public ScreenHandler createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return base.createMenu(syncId, playerInventory, player);
    }

    @Override public class_2561 method_5476() { return name; }
}
