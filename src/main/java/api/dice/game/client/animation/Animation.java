package api.dice.game.client.animation;

/** One keyframe: the pose {@link #target3f} reached at tick {@link #key}. */
public class Animation {
	public final int key;
	public final Perspective target3f;
	
	private Animation(int key, Perspective target3f) {
		this.key = key;
		this.target3f = target3f;
	}
	
	public static Animation of(int tick, Perspective target) {
		return new Animation(tick, target);
	}
	
	public Animation copy() {
		return new Animation(key, target3f.copy());
	}
	
	@Override
	public String toString() {
		return "Animation.of(" + key + ", " + target3f.toCode() + ")";
	}
}
