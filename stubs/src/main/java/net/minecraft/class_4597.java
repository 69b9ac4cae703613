package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider: the stand-in draws no vertices. */
public interface class_4597 {
}
