/*
 * Holds shared fire pattern presets. Each pairs spread, recoil and shake curves from AVACalculator
 * with, in that same order, the fraction of magazine capacity used as each curve's x maximum, plus
 * a predicate telling on which shot the shake side flips. The two private helpers build those
 * predicates.
 */
package dice.ava.gun.fire_pattern;

import dice.ava.util.AVACalculator;

import java.util.function.Predicate;

public class AVAGunFirePatterns {

    /**
     * ARC flips at each of its nine listed shots, then every 5 shots after 14: 19, 24, 29 and on.
     */
    public static final GunFirePattern ARC = new GunFirePattern(
            AVACalculator.EXPONENTIAL_2,
            AVACalculator.LINEAR,
            AVACalculator.LINEAR,
            1.5F,
            0.8F,
            0.8F,
            turnPoints(5, 2, 3, 4, 6, 8, 9, 12, 13, 14)
    );
    public static final GunFirePattern CONE = new GunFirePattern(
            AVACalculator.SIGMOID_SHALLOW,
            AVACalculator.SIGMOID_STEEP,
            AVACalculator.EXPONENTIAL_2,
            0.5F,
            0.5F,
            1.5F,
            turnPoints(7, 3, 5)
    );
    public static final GunFirePattern ICE_CREAM = new GunFirePattern(
            AVACalculator.EXPONENTIAL_2,
            AVACalculator.SIGMOID_STEEP,
            AVACalculator.EXPONENTIAL_2,
            0.25F,
            0.65F,
            0.45F,
            turnPoints(3, 10)
    );
    public static final GunFirePattern LIGHTNING = new GunFirePattern(
            AVACalculator.EXPONENTIAL_2,
            AVACalculator.LINEAR,
            AVACalculator.EXPONENTIAL_2,
            0.75F,
            0.45F,
            0.5F,
            turnPoints(6, 10, 13)
    );
    public static final GunFirePattern ONE_SIDED = new GunFirePattern(
            AVACalculator.LINEAR,
            AVACalculator.LINEAR,
            AVACalculator.LINEAR,
            1F,
            1F,
            0.25F,
            turnPoints(1, 8)
    );
    public static final GunFirePattern P_SHAPE = new GunFirePattern(
            AVACalculator.ENTER_FAST,
            AVACalculator.SIN0_5_X2,
            AVACalculator.SIN0_5_X2,
            1.5F,
            1F,
            1F,
            turnPoints(12, 2, 3, 4, 5, 25, 30)
    );
    public static final GunFirePattern RECT = new GunFirePattern(
            AVACalculator.SIGMOID,
            AVACalculator.LINEAR,
            AVACalculator.SIGMOID,
            0.45F,
            0.85F,
            0.4F,
            turnPoints(1, 2, 5, 9, 12)
    );
    public static final GunFirePattern SEVEN = new GunFirePattern(
            AVACalculator.EXPONENTIAL_2,
            AVACalculator.EXPONENTIAL_2,
            AVACalculator.EXPONENTIAL_2,
            1F,
            0.85F,
            0.4F,
            turnPoints(10, 3, 4, 8, 9, 11, 16)
    );
    /**
     * With afterMax 1 and point 0, every shot from 1 up is a turn point, so the shake side flips
     * on each shot.
     */
    public static final GunFirePattern SINGLE_SHOT = new GunFirePattern(
            AVACalculator.ENTER_FAST,
            AVACalculator.ENTER_SLOW,
            AVACalculator.ENTER_FAST,
            0.01F,
            0.75F,
            0.01F,
            turnPoints(1, 0)
    );
    public static final GunFirePattern SWIRL = new GunFirePattern(
            AVACalculator.LINEAR,
            AVACalculator.SIN0_5_X2,
            AVACalculator.LINEAR,
            1F,
            1F,
            0.35F,
            turnPoints(2, 4, 6, 8, 14, 17, 18, 22)
    );
    public static final GunFirePattern THIN_CONE = new GunFirePattern(
            AVACalculator.LINEAR,
            AVACalculator.SIGMOID_STEEP,
            AVACalculator.LINEAR,
            0.5F,
            0.5F,
            1F,
            turnPoints(1, 4)
    );
    public static final GunFirePattern TRIANGLE = new GunFirePattern(
            AVACalculator.LINEAR,
            AVACalculator.LINEAR,
            AVACalculator.LINEAR,
            1F,
            0.75F,
            0.35F,
            triangular()
    );

    /**
     * Matches triangular numbers by checking that 8x + 1 is a perfect square: 6 gives 49 = 7 * 7,
     * true; 4 gives 33, whose root floors to 5, and 25 != 33, false. Long arithmetic keeps 8x + 1
     * from overflowing int.
     */
    private static Predicate<Integer> triangular() {
        return x -> {
            long v = 8L * x + 1;
            long s = (long) Math.sqrt(v);
            return s * s == v;
        };
    }

    /**
     * A shot matches if it equals a listed point, or if it lies past the last listed point by a
     * multiple of afterMax. The repeat starts from the last element, not the largest, and it needs
     * at least one point and a non-zero afterMax.
     */
    private static Predicate<Integer> turnPoints(int afterMax, int... points) {
        return x -> {
            for (int point : points) if (x == point) return true;
            return x > points[points.length - 1] && (x - points[points.length - 1]) % afterMax == 0;
        };
    }

}
