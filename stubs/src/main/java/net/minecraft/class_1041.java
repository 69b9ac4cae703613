package net.minecraft;

/** Stand-in for Minecraft's Window: only its scaled size. */
public class class_1041 {
    private int scaledWidth = 427;
    private int scaledHeight = 240;

    /** getScaledWidth */
    public int method_4486() { return scaledWidth; }

    /** getScaledHeight */
    public int method_4502() { return scaledHeight; }

    public void setScaledSize(int width, int height) {
        this.scaledWidth = width;
        this.scaledHeight = height;
    }
}
