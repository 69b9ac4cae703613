package net.minecraft;

import java.io.ByteArrayOutputStream;

/** Stand-in for Minecraft's PacketByteBuf: the bytes a payload is written to. */
public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void writeByte(int b) { bytes.write(b); }

    public int readableBytes() { return bytes.size(); }
}
