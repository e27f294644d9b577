package dice.ava.client.animation;

/**
 * Run at client setup. The mod's models build the animators of QuadAnimator directly, so there
 * is no animator kind to register.
 */
public class AVAQuadAnimator {
    public static void registerAll() {
    }
}
