/*
 * Unlike Minecraft's BlockPos, which extends Vec3i and has a mutable subclass, this stub is final
 * and never changes.
 */
package net.minecraft;

/** Stand-in for Minecraft's BlockPos: whole-number x, y, z. */
public final class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public int method_10263() { return x; }
    /** getY */
    public int method_10264() { return y; }
    /** getZ */
    public int method_10260() { return z; }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }

    /** up */
    public class_2338 method_10084() { return method_10069(0, 1, 0); }

    /** offset */
    public class_2338 method_10093(class_2350 dir) { return method_10069(dir.dx, dir.dy, dir.dz); }

    @Override public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
