/* Stand-in for Minecraft 1.21.10's MatrixStack (class_4587): a stack of pose matrices with JOML maths. */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().pose)));
    }

    public void method_22909() {
        stack.pop();
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().pose.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().pose.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().pose.rotate(rotation);
    }

    public void method_34425(Matrix4f matrix) {
        stack.peek().pose.mul(matrix);
    }

    /** Entry: one pose. */
    public static final class class_4665 {
        /**
         * Only the pose is kept; Minecraft's entry also holds a normal matrix, which rotation and
         * scale update there.
         */
        public final Matrix4f pose;

        class_4665(Matrix4f pose) {
            this.pose = pose;
        }
    }
}
