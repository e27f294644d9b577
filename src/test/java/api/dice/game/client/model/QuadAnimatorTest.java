/*
 * Checks how a model's quads move with one animation variable. Keyframe tracks are interpolated
 * linearly between frames and held at their ends. QuadAnimator.animate applies translators,
 * rotators, vanishers and keyframed animators to a single east-face quad, with RELOAD set to the
 * tick under test. Positions go in as pixels, are stored in blocks and are read back in pixels.
 */
package api.dice.game.client.model;

import api.dice.game.client.animation.Animation;
import api.dice.game.client.animation.AnimationUtil;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.dice.game.common.item.ItemStatusManager;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Keyframe interpolation and the quad animators' translation, rotation and vanishing over a variable's window. */
class QuadAnimatorTest {
    enum Var implements IModelVariables<ItemStatusManager.IStatus> {
        RELOAD;

        public boolean actionExistInactive() {
            return false;
        }

        public ItemStatusManager.IStatus getAction() {
            return null;
        }

        public String getName() {
            return name();
        }
    }

    /** A quad on the east face of the model (x = 16 px), in blocks as the baked quads hold it. */
    static final BakedQuad QUAD = quad(new float[][]{{16, 16, 16}, {16, 0, 16}, {16, 0, 0}, {16, 16, 0}});

    static BakedQuad quad(float[][] pixels) {
        // Eight ints per vertex; only the first three, the position as raw float bits, are filled,
        // and the rest stay 0.
        int[] vertices = new int[32];
        for (int i = 0; i < 4; i++)
            for (int k = 0; k < 3; k++)
                vertices[i * 8 + k] = Float.floatToRawIntBits(pixels[i][k] / 16);
        return new BakedQuad(vertices, -1, Direction.EAST, true);
    }

    /** The first vertex's position in pixels. */
    static Vector3f first(List<BakedQuad> quads) {
        int[] v = quads.get(0).getVertices();
        // Multiplying by 16 undoes the division in quad, so results compare in pixels.
        return new Vector3f(Float.intBitsToFloat(v[0]), Float.intBitsToFloat(v[1]), Float.intBitsToFloat(v[2])).mul(16);
    }

    static void assertVector(float x, float y, float z, Vector3f actual) {
        // Each component may differ by up to 0.001, which absorbs float error from interpolation
        // and rotation.
        assertTrue(actual.equals(new Vector3f(x, y, z), 1e-3F), "expected " + x + " " + y + " " + z + " got " + actual);
    }

    static List<BakedQuad> animate(int value, QuadAnimator.Animator... animators) {
        return QuadAnimator.animate(List.of(QUAD), List.of(animators), Map.of(Var.RELOAD, value));
    }

    @Test
    void keyframesInterpolateLinearlyAndHoldOutsideTheTrack() {
        Animations track = Animations.of()
                .append(Animation.of(0, new Perspective()))
                .append(Animation.of(10, new Perspective(90, 0, 0, 10, 0, 0, 2, 2, 2)))
                .append(Animation.of(20, new Perspective(90, 0, 0, 10, 0, 0, 2, 2, 2)));
        // Tick 5 is half way from frame 0 to frame 10: rotation 0 to 90 gives 45, translation 0 to
        // 10 gives 5, and scale from the default 1 to 2 gives 1.5.
        Perspective half = AnimationUtil.getPerspectiveInBetween(track, 5);
        assertVector(45, 0, 0, half.rotation);
        assertVector(5, 0, 0, half.translation);
        assertVector(1.5F, 1.5F, 1.5F, half.scale);
        // Frames 10 and 20 are equal, so anything between them gives that pose; before the first
        // frame and after the last, the end frames hold.
        assertEquals(new Perspective(90, 0, 0, 10, 0, 0, 2, 2, 2), AnimationUtil.getPerspectiveInBetween(track, 15));
        assertEquals(new Perspective(), AnimationUtil.getPerspectiveInBetween(track, -3));
        assertEquals(new Perspective(90, 0, 0, 10, 0, 0, 2, 2, 2), AnimationUtil.getPerspectiveInBetween(track, 30));
    }

    @Test
    void translatorMovesQuadsOverItsWindowOnly() {
        QuadAnimator.Animator out = new QuadAnimator.Animator.Translator(QuadAnimator.Motion.TO, Var.RELOAD, 2, 0, 4, Direction.SOUTH);
        QuadAnimator.Animator held = new QuadAnimator.Animator.Translator(QuadAnimator.Motion.CONSTANT, Var.RELOAD, 2, 4, 8, Direction.SOUTH);
        // TO over 0 to 4 slides the full 2 pixels south (+z) at its end, so at tick 2 it is half
        // way and z goes from 16 to 17.
        assertVector(16, 16, 17, first(animate(2, out, held)));
        // At the shared tick 4 only the first window acts, so the slide is 2 pixels back, not 4.
        assertVector(16, 16, 18, first(animate(4, out, held)));
        // Each translator acts only inside its own window: at 6 just the held 2 pixels apply, and
        // at 9, past both windows, the quad is back at 16.
        assertVector(16, 16, 18, first(animate(6, out, held)));
        assertVector(16, 16, 16, first(animate(9, out, held)));
    }

    @Test
    void rotatorTurnsQuadsAboutThePivotAndVanisherHidesThem() {
        QuadAnimator.Animator turn = new QuadAnimator.Animator.Rotator(QuadAnimator.Motion.FROM, Var.RELOAD, 90, 0, 10, Direction.Axis.Y, new Vector3f(8, 8, 8));
        // FROM at its start: the full quarter turn about y through (8, 8, 8) takes (16, 16, 16) to (16, 16, 0).
        assertVector(16, 16, 0, first(animate(0, turn)));
        // At the end of a FROM window no turn is left, so the vertex is back where it started.
        assertVector(16, 16, 16, first(animate(10, turn)));
        QuadAnimator.Animator vanish = new QuadAnimator.Animator.Vanisher(QuadAnimator.Motion.CONSTANT, Var.RELOAD, 1, 1);
        // A window from 1 to 1 covers only tick 1, where the quad is dropped from the list; at 0
        // it is kept.
        assertEquals(0, animate(1, vanish).size());
        assertEquals(1, animate(0, vanish).size());
    }

    @Test
    void keyframedQuadsFollowTheTrackAtTheVariable() {
        Animations track = Animations.of()
                .append(Animation.of(0, new Perspective()))
                .append(Animation.of(4, new Perspective(0, 0, 0, 0, -4, 0, 1, 1, 1)));
        // Tick 2 is half way to the frame that moves 4 pixels down, so y goes from 16 to 14.
        assertVector(16, 14, 16, first(animate(2, new QuadAnimator.Animator.Keyframed(Var.RELOAD, track))));
    }
}
