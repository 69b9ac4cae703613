package net.minecraft;

/** Stand-in for Minecraft's NbtElement: a typed tag that can copy itself. */
public interface class_2520 {
    /** The game's tag type id: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound. */
    byte getType();

    class_2520 copy();
}
