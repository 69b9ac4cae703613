package net.minecraft;

/** Stand-in for Minecraft's ScreenHandlerFactory. */
@FunctionalInterface
public interface ScreenHandlerFactory {
    ScreenHandler createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
