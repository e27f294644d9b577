package api.dice.game.client.model;

import api.dice.game.client.animation.AnimationUtil;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Moves a sub-model's quads by the value of a model variable (a tick count). Animators work in model
 * pixels (1/16 of a block, the units of the model files' elements); the quads' positions are in blocks.
 */
public class QuadAnimator {
	/**
	 * The quads moved by the animators in order. An animator acts when its variable's value (0 when absent)
	 * lies in its window; of several windowed ones on the same variable only the first does, so windows that
	 * share an end tick do not add up (keyframed ones always act).
	 */
	public static List<BakedQuad> animate(List<BakedQuad> quads, List<? extends Animator> animators, Map<? extends IModelVariables<?>, Integer> variables) {
		Set<IModelVariables<?>> done = new HashSet<>();
		for (Animator animator : animators) {
			Integer value = variables.get(animator.variable);
			int v = value == null ? 0 : value;
			if (animator.isActive(v) && (animator instanceof Animator.Keyframed || done.add(animator.variable)))
				quads = animator.animate(quads, v);
		}
		return quads;
	}
	
	/** The quads with every vertex position moved by a transform in model pixels. */
	public static List<BakedQuad> transform(List<BakedQuad> quads, Matrix4f pixels) {
		List<BakedQuad> moved = new ArrayList<>(quads.size());
		for (BakedQuad quad : quads) {
			int[] vertices = quad.getVertices().clone();
			int stride = vertices.length / 4;
			for (int i = 0; i < 4; i++) {
				Vector3f p = new Vector3f(Float.intBitsToFloat(vertices[i * stride]), Float.intBitsToFloat(vertices[i * stride + 1]), Float.intBitsToFloat(vertices[i * stride + 2])).mul(16);
				pixels.transformPosition(p).div(16);
				vertices[i * stride] = Float.floatToRawIntBits(p.x);
				vertices[i * stride + 1] = Float.floatToRawIntBits(p.y);
				vertices[i * stride + 2] = Float.floatToRawIntBits(p.z);
			}
			moved.add(new BakedQuad(vertices, quad.getTintIndex(), quad.getDirection(), quad.isShade()));
		}
		return moved;
	}
	
	/** How much of an animator's full amount (distance, angle) applies at a value in its window [from, to]. */
	public enum Motion {
		/** Rises from none at from to all at to. */
		TO,
		/** Falls from all at from to none at to. */
		FROM,
		/** All throughout. */
		CONSTANT;
		
		public float fraction(int value, int from, int to) {
			float t = to == from ? 1 : Math.min(1, Math.max(0, (value - from) / (float) (to - from)));
			return switch (this) {
				case TO -> t;
				case FROM -> 1 - t;
				case CONSTANT -> 1;
			};
		}
	}
	
	/** Moves quads over a window [from, to] (ticks, both ends included) of a variable. */
	public abstract static class Animator {
		public final Motion motion;
		public final IModelVariables<?> variable;
		public final int from;
		public final int to;
		
		protected Animator(Motion motion, IModelVariables<?> variable, int from, int to) {
			this.motion = motion;
			this.variable = variable;
			this.from = from;
			this.to = to;
		}
		
		public boolean isActive(int value) {
			return value >= from && value <= to;
		}
		
		/** The quads as they are at the value (in the window). */
		public abstract List<BakedQuad> animate(List<BakedQuad> quads, int value);
		
		/** Moves the quads a distance (pixels) towards a direction. */
		public static class Translator extends Animator {
			public final float distance;
			public final Direction direction;
			
			public Translator(Motion motion, IModelVariables<?> variable, float distance, int from, int to, Direction direction) {
				super(motion, variable, from, to);
				this.distance = distance;
				this.direction = direction;
			}
			
			@Override
			public List<BakedQuad> animate(List<BakedQuad> quads, int value) {
				float d = distance * motion.fraction(value, from, to);
				return transform(quads, new Matrix4f().translation(direction.getStepX() * d, direction.getStepY() * d, direction.getStepZ() * d));
			}
		}
		
		/** Turns the quads by an angle (degrees) about an axis through a pivot (pixels). */
		public static class Rotator extends Animator {
			public final float degrees;
			public final Direction.Axis axis;
			public final Vector3f pivot;
			
			public Rotator(Motion motion, IModelVariables<?> variable, float degrees, int from, int to, Direction.Axis axis, Vector3f pivot) {
				super(motion, variable, from, to);
				this.degrees = degrees;
				this.axis = axis;
				this.pivot = pivot;
			}
			
			@Override
			public List<BakedQuad> animate(List<BakedQuad> quads, int value) {
				float radians = (float) Math.toRadians(degrees * motion.fraction(value, from, to));
				Quaternionf rotation = switch (axis) {
					case X -> new Quaternionf().rotationX(radians);
					case Y -> new Quaternionf().rotationY(radians);
					case Z -> new Quaternionf().rotationZ(radians);
				};
				return transform(quads, new Matrix4f().rotateAround(rotation, pivot.x, pivot.y, pivot.z));
			}
		}
		
		/** Hides the quads where the motion's fraction is at least a half (all the window for CONSTANT). */
		public static class Vanisher extends Animator {
			public Vanisher(Motion motion, IModelVariables<?> variable, int from, int to) {
				super(motion, variable, from, to);
			}
			
			@Override
			public List<BakedQuad> animate(List<BakedQuad> quads, int value) {
				return motion.fraction(value, from, to) >= 0.5F ? List.of() : quads;
			}
		}
		
		/**
		 * Poses the quads by a keyframe track sampled at the value (any value: before the first keyframe its
		 * pose, after the last the last's): translated by the pose's translation (pixels), turned (degrees,
		 * x then y then z) and scaled about the model's centre (8, 8, 8).
		 */
		public static class Keyframed extends Animator {
			public final Animations animations;
			
			public Keyframed(IModelVariables<?> variable, Animations animations) {
				super(Motion.CONSTANT, variable, Integer.MIN_VALUE, Integer.MAX_VALUE);
				this.animations = animations;
			}
			
			@Override
			public List<BakedQuad> animate(List<BakedQuad> quads, int value) {
				Perspective p = AnimationUtil.getPerspectiveInBetween(animations, value);
				Matrix4f m = new Matrix4f().translation(p.translation).translate(8, 8, 8)
						.rotateXYZ((float) Math.toRadians(p.rotation.x), (float) Math.toRadians(p.rotation.y), (float) Math.toRadians(p.rotation.z))
						.scale(p.scale).translate(-8, -8, -8);
				return transform(quads, m);
			}
		}
	}
}
