package net.minecraft;

/** Stand-in for Minecraft's RenderLayer. */
public final class class_1921 {
    /**
     * Only cutout exists, unlike the game.
     */
    private static final class_1921 CUTOUT = new class_1921("cutout");

    private final String name;

    private class_1921(String name) { this.name = name; }

    /** getCutout */
    public static class_1921 method_23581() { return CUTOUT; }

    @Override public String toString() { return name; }
}
