package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's BlockRenderManager: keeps the block states it was asked to draw. */
public class class_776 {
    /** One drawn block: the state and the transform it was drawn with. */
    public record Drawn(class_2680 state, Matrix4f transform) {}

    private final List<Drawn> drawn = new ArrayList<>();

    /** renderBlockAsEntity */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        drawn.add(new Drawn(state, new Matrix4f(matrices.peek())));
    }

    public List<Drawn> getDrawn() { return drawn; }
}
