// Stand-in for Minecraft 1.21.1's PoseStack: a stack of transforms, with real matrix maths (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        poses.peek().pose.translate(x, y, z);
    }

    /**
     * For an equal scale on all three axes, the game leaves the normal matrix alone apart from
     * sign flips, while this stub always applies the inverse scale.
     */
    public void scale(float x, float y, float z) {
        Pose pose = poses.peek();
        pose.pose.scale(x, y, z);
        // Normals take the inverse scale; a zero scale leaves them as they are.
        if (x != 0 && y != 0 && z != 0)
            pose.normal.scale(1 / x, 1 / y, 1 / z);
    }

    public void mulPose(Quaternionf rotation) {
        Pose pose = poses.peek();
        pose.pose.rotate(rotation);
        pose.normal.rotate(rotation);
    }

    public void rotateAround(Quaternionf rotation, float x, float y, float z) {
        Pose pose = poses.peek();
        pose.pose.rotateAround(rotation, x, y, z);
        pose.normal.rotate(rotation);
    }

    public void mulPose(Matrix4f matrix) {
        poses.peek().pose.mul(matrix);
    }

    public void pushPose() {
        Pose pose = poses.peek();
        poses.push(new Pose(new Matrix4f(pose.pose), new Matrix3f(pose.normal)));
    }

    public void popPose() {
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    public boolean clear() {
        return poses.size() == 1;
    }

    public void setIdentity() {
        poses.peek().pose.identity();
        poses.peek().normal.identity();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix3f normal() {
            return normal;
        }
    }
}
