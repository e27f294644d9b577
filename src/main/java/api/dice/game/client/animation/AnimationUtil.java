package api.dice.game.client.animation;

/** Samples keyframe tracks. */
public class AnimationUtil {
	
	/** See {@link #getPerspectiveInBetween(Animations, float)}. */
	public static Perspective getPerspectiveInBetween(Animations animations, int progress) {
		return getPerspectiveInBetween(animations, (float) progress);
	}
	
	/**
	 * The track's pose at the tick: linear between the last keyframe at or before it and the next one
	 * after it; before the first keyframe the first's pose, from the last keyframe on the last's. An
	 * empty track gives the identity pose. Always a new Perspective.
	 */
	public static Perspective getPerspectiveInBetween(Animations animations, float progress) {
		if (animations.isEmpty())
			return new Perspective();
		Animation from = animations.get(0);
		if (progress <= from.key)
			return from.target3f.copy();
		for (int i = 1; i < animations.size(); i++) {
			Animation to = animations.get(i);
			if (progress < to.key)
				return from.target3f.lerp(to.target3f, (progress - from.key) / (to.key - from.key));
			from = to;
		}
		return from.target3f.copy();
	}
}
