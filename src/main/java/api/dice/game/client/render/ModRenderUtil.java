package api.dice.game.client.render;

import api.dice.game.client.animation.Perspective;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/** Helpers for drawing with a pose. */
public class ModRenderUtil {
	
	/** The client's shared buffer source. */
	public static MultiBufferSource.BufferSource bufferSource() {
		return Minecraft.getInstance().renderBuffers().bufferSource();
	}
	
	/**
	 * Applies a pose as the game applies a model's display transform: translated (the translation in
	 * pixels, 1/16 of a block), rotated (degrees, x then y then z), then scaled.
	 */
	public static void applyPerspectiveToPoseStack(PoseStack stack, Perspective perspective) {
		stack.translate(perspective.translation.x / 16.0F, perspective.translation.y / 16.0F, perspective.translation.z / 16.0F);
		stack.mulPose(new Quaternionf().rotationXYZ((float) Math.toRadians(perspective.rotation.x), (float) Math.toRadians(perspective.rotation.y), (float) Math.toRadians(perspective.rotation.z)));
		stack.scale(perspective.scale.x, perspective.scale.y, perspective.scale.z);
	}
	
	/**
	 * Moves the pose from the camera to the point in the world, unless it lies farther from the
	 * camera than the given distance. The distance from the camera, or -1 when too far (the pose
	 * is then left as it was).
	 */
	public static double translateWithCamera(PoseStack stack, Vec3 vec, float maxDistance) {
		Vec3 camera = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
		double distance = vec.distanceTo(camera);
		if (distance > maxDistance)
			return -1;
		stack.translate(vec.x - camera.x, vec.y - camera.y, vec.z - camera.z);
		return distance;
	}
	
	/** Turns the pose as the camera is turned, so that what is drawn next faces the camera. */
	public static void rotateWithCamera(PoseStack stack) {
		stack.mulPose(Minecraft.getInstance().gameRenderer.getMainCamera().rotation());
	}
	
	/** The entity's position between its last two ticks. */
	public static Vec3 lerpedEntityPos(Entity entity, float partialTicks) {
		return new Vec3(Mth.lerp(partialTicks, entity.xo, entity.getX()), Mth.lerp(partialTicks, entity.yo, entity.getY()), Mth.lerp(partialTicks, entity.zo, entity.getZ()));
	}
	
	/** The entity's yaw between its last two ticks. */
	public static float lerpedEntityYaw(Entity entity, float partialTicks) {
		return Mth.rotLerp(partialTicks, entity.yRotO, entity.getYRot());
	}
}
