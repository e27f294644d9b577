// Stand-in for Minecraft 1.21.1's Camera: the point the world is drawn from, at the eyes of the entity it follows; the stand-in draws nothing.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0, 0, 1);

    /** Each frame: at the entity's eyes, looking its way. */
    public void setup(Entity entity) {
        position = entity.getEyePosition();
        // Turned about y by the yaw (0 looks to +z) and then about x by the pitch (up is negative).
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(entity.getYRot()), -(float) Math.toRadians(entity.getXRot()), 0);
        rotation.transform(0, 0, -1, forwards);
    }

    public Vec3 getPosition() {
        return position;
    }

    /** The unit vector the camera looks along. */
    public Vector3f getLookVector() {
        return forwards;
    }

    /** The camera's turn: what is drawn in the xy plane after it faces the camera. */
    public Quaternionf rotation() {
        return rotation;
    }
}
