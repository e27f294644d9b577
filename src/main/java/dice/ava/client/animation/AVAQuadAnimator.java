package dice.ava.client.animation;

import api.dice.game.client.model.QuadAnimator;

/**
 * Registers the quad animator kinds the mod's models use with {@link QuadAnimator}, by the names the
 * animation editors print them with.
 */
public class AVAQuadAnimator {
    public static void registerAll() {
        QuadAnimator.register("Translator", QuadAnimator.Animator.Translator.class);
        QuadAnimator.register("Rotator", QuadAnimator.Animator.Rotator.class);
        QuadAnimator.register("Vanisher", QuadAnimator.Animator.Vanisher.class);
        QuadAnimator.register("Keyframed", QuadAnimator.Animator.Keyframed.class);
    }
}
