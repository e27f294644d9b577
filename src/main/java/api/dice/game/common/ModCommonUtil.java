package api.dice.game.common;

public class ModCommonUtil {
    /**
     * Whether the value lies between the two bounds, both included, in either order.
     */
    public static boolean between(double value, int a, int b) {
        return value >= Math.min(a, b) && value <= Math.max(a, b);
    }
}
