package net.minecraft;

import java.util.Objects;

/** Stand-in: the primitive NBT tags (byte, int, long, float, double, string) as one immutable value. */
public final class NbtValue implements class_2520 {
    private final byte type;
    private final Object value;

    public NbtValue(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Object value() { return value; }

    @Override public byte getType() { return type; }
    @Override public class_2520 copy() { return this; }

    @Override public boolean equals(Object o) {
        return o instanceof NbtValue v && v.type == type && Objects.equals(v.value, value);
    }
    @Override public int hashCode() { return Objects.hash(type, value); }
    @Override public String toString() { return String.valueOf(value); }
}
