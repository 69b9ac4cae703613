package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's ItemRenderer: keeps what it was asked to draw, and where. */
public class class_918 {
    /** One drawn item: the stack, the mode and the transform it was drawn with. */
    public record Drawn(class_1799 stack, class_811 mode, Matrix4f transform) {}

    private final List<Drawn> drawn = new ArrayList<>();

    /** renderItem */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        drawn.add(new Drawn(stack, mode, new Matrix4f(matrices.peek())));
    }

    public List<Drawn> getDrawn() { return drawn; }
}
