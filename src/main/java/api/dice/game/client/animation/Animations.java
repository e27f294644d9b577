package api.dice.game.client.animation;

import java.util.ArrayList;

/**
 * A track of keyframes in rising tick order; {@link AnimationUtil#getPerspectiveInBetween} samples it at a
 * tick.
 */
public class Animations extends ArrayList<Animation> {
	
	public static Animations of() {
		return new Animations();
	}
	
	/** Adds the keyframe at its tick's place in the track and returns the track. */
	public Animations append(Animation animation) {
		int i = size();
		while (i > 0 && get(i - 1).key > animation.key)
			i--;
		add(i, animation);
		return this;
	}
	
	/** A deep copy: the keyframes' poses are copied too. */
	public Animations copy() {
		Animations copy = new Animations();
		forEach(a -> copy.add(a.copy()));
		return copy;
	}
	
	/**
	 * The builder call that makes this track, e.g. {@code .draw(Animations.of()
	 * .append(Animation.of(0, center)) ...)}. A keyframe equal to o, l or r is printed as the builder
	 * lambda's parameter {@code center}, {@code left} or {@code right}.
	 */
	public String toCode(String name, Perspective o, Perspective l, Perspective r) {
		StringBuilder code = new StringBuilder("." + name + "(Animations.of()");
		for (Animation a : this) {
			String target = a.target3f.equals(o) ? "center" : a.target3f.equals(l) ? "left" : a.target3f.equals(r) ? "right" : a.target3f.toCode();
			code.append("\n        .append(Animation.of(").append(a.key).append(", ").append(target).append("))");
		}
		return code.append(")").toString();
	}
}
