package net.minecraft;

/** Stand-in for Minecraft's PacketCodec: writes a value to a buffer and reads it back. */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /** unit: writes nothing and reads back the one value. */
    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return value; }
            @Override public void encode(B buf, V v) {
                if (!value.equals(v)) throw new IllegalStateException("Can't encode " + v + ", expected " + value);
            }
        };
    }
}
