package net.minecraft;

/** Stand-in for Minecraft's ScreenHandlerType: the chest layouts the mod opens. */
public final class class_3917 {
    /** GENERIC_9X1 */
    public static final class_3917 field_18664 = new class_3917(1);
    /** GENERIC_9X2 */
    public static final class_3917 field_18665 = new class_3917(2);

    private final int rows;

    private class_3917(int rows) { this.rows = rows; }

    public int getRows() { return rows; }
}
