package net.minecraft;

/** Stand-in for Minecraft's ScreenHandler: what an open screen works on, server side. */
public abstract class ScreenHandler {
    private final int syncId;

    protected ScreenHandler(int syncId) {
        this.syncId = syncId;
    }

    public int getSyncId() { return syncId; }

    /** canUse */
    public boolean method_7597(class_1657 player) { return true; }

    /** onClosed */
    public void method_7595(class_1657 player) {}
}
