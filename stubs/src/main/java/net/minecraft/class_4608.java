package net.minecraft;

/** Stand-in for Minecraft's OverlayTexture. */
public final class class_4608 {
    /** DEFAULT_UV: no overlay (u 0, v 10). */
    public static final int field_21444 = 10 << 16;

    private class_4608() {}
}
