package api.dice.game.client.animation;

import org.joml.Vector3f;

/**
 * A pose: rotation in degrees (x, y, z), translation and scale. The vectors are public and mutable,
 * so editors change a pose in place.
 */
public class Perspective {
	/** The identity pose: no rotation or translation, scale 1. Shared: copy it before editing. */
	public static final Perspective EMPTY = new Perspective();
	
	public final Vector3f rotation;
	public final Vector3f translation;
	public final Vector3f scale;
	
	public Perspective() {
		this(0, 0, 0, 0, 0, 0, 1, 1, 1);
	}
	
	public Perspective(float rotX, float rotY, float rotZ, float transX, float transY, float transZ, float scaleX, float scaleY, float scaleZ) {
		this(new Vector3f(rotX, rotY, rotZ), new Vector3f(transX, transY, transZ), new Vector3f(scaleX, scaleY, scaleZ));
	}
	
	/** The vectors are copied, so later changes to them do not reach this pose. */
	public Perspective(Vector3f rotation, Vector3f translation, Vector3f scale) {
		this.rotation = new Vector3f(rotation);
		this.translation = new Vector3f(translation);
		this.scale = new Vector3f(scale);
	}
	
	public static Perspective rotation(float x, float y, float z) {
		return new Perspective(x, y, z, 0, 0, 0, 1, 1, 1);
	}
	
	public Perspective copy() {
		return new Perspective(rotation, translation, scale);
	}
	
	/** The pose a fraction t (0 to 1) of the way from this one to the other, each component linearly. */
	public Perspective lerp(Perspective to, float t) {
		return new Perspective(new Vector3f(rotation).lerp(to.rotation, t), new Vector3f(translation).lerp(to.translation, t), new Vector3f(scale).lerp(to.scale, t));
	}
	
	/** Java source that builds this pose, e.g. {@code new Perspective(0.0F, 90.0F, 0.0F, 1.0F, 2.0F, 0.0F, 1.0F, 1.0F, 1.0F)}. */
	public String toCode() {
		return "new Perspective(" + f(rotation.x) + ", " + f(rotation.y) + ", " + f(rotation.z) + ", "
				+ f(translation.x) + ", " + f(translation.y) + ", " + f(translation.z) + ", "
				+ f(scale.x) + ", " + f(scale.y) + ", " + f(scale.z) + ")";
	}
	
	private static String f(float value) {
		return value + "F";
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof Perspective p && rotation.equals(p.rotation) && translation.equals(p.translation) && scale.equals(p.scale);
	}
	
	@Override
	public int hashCode() {
		return (rotation.hashCode() * 31 + translation.hashCode()) * 31 + scale.hashCode();
	}
	
	@Override
	public String toString() {
		return toCode();
	}
}
