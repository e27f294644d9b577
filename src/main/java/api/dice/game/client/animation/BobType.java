/*
 * Pairs a bob speed with a per-axis factor vector, which is stored as passed; NONE uses zero speed
 * and a unit factor.
 */
package api.dice.game.client.animation;

import org.joml.Vector3f;

public class BobType{
	public final float speed;
	public final Vector3f factor;
	
	public static final BobType NONE = of(0,new Vector3f(1,1,1));
	
	public static BobType of(float speed, Vector3f factor) {return new BobType(speed, factor);}
	
	private BobType(float speed, Vector3f factor) {
		this.speed = speed;
		this.factor = factor;
	}
	
}
