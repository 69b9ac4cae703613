package net.minecraft;

/** Stand-in for Minecraft's ScreenHandler: what an open screen works on, server side. */
public abstract class ScreenHandler {
    /** The syncId pairs the client's screen with this one; the stand-in has no client to pair. */
    protected ScreenHandler(int syncId) {}

    /** canUse */
    public boolean method_7597(class_1657 player) { return true; }

    /** onClosed */
    public void method_7595(class_1657 player) {}
}
