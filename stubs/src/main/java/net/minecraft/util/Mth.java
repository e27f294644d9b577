// Stand-in for Minecraft 1.21.1's Mth: only the members this mod calls.
package net.minecraft.util;

public class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    private Mth() {
    }

    /** The largest int not above the value. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The angle in degrees, brought into [-180, 180). */
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F)
            wrapped -= 360.0F;
        if (wrapped < -180.0F)
            wrapped += 360.0F;
        return wrapped;
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    /** The part above the floor, in [0, 1): frac(-0.25) is 0.75. */
    public static double frac(double value) {
        return value - Math.floor(value);
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    /** start at delta 0, end at delta 1, and beyond them outside 0..1. */
    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** As lerp, for angles in degrees: the short way round. */
    public static float rotLerp(float delta, float start, float end) {
        return start + delta * wrapDegrees(end - start);
    }
}
