package api.dice.game.client.render;

import api.dice.game.client.animation.Perspective;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;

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
}
