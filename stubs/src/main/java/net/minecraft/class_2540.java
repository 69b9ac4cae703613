package net.minecraft;

/** Stand-in for Minecraft's PacketByteBuf: what a payload is written to; the mod's one payload writes nothing. */
public class class_2540 {
}
