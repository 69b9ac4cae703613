package net.minecraft;

/** Stand-in for Minecraft's BlockHitResult: which face of which block was clicked. */
public class class_3965 {
    private final class_2350 side;
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this.side = side;
        this.blockPos = blockPos;
    }

    /** getBlockPos */
    public class_2338 method_17777() { return blockPos; }

    /** getSide */
    public class_2350 method_17780() { return side; }
}
