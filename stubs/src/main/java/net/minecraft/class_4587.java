package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft's MatrixStack: a stack of JOML transforms. */
public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    /** The current transform. */
    public Matrix4f peek() { return stack.peek(); }

    /** How many entries are on the stack: 1 when balanced. */
    public int depth() { return stack.size(); }

    /** push */
    public void method_22903() { stack.push(new Matrix4f(stack.peek())); }

    /** pop */
    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack is empty");
        stack.pop();
    }

    /** translate(double) */
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

    /** translate(float) */
    public void method_46416(float x, float y, float z) { stack.peek().translate(x, y, z); }

    /** scale */
    public void method_22905(float x, float y, float z) { stack.peek().scale(x, y, z); }

    /** multiply */
    public void method_22907(Quaternionf rotation) { stack.peek().rotate(rotation); }
}
