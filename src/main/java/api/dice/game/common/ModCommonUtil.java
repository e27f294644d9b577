package api.dice.game.common;

import net.minecraft.world.phys.Vec3;

public class ModCommonUtil {
    /**
     * Whether the value lies between the two bounds, both included, in either order.
     */
    public static boolean between(double value, int a, int b) {
        return value >= Math.min(a, b) && value <= Math.max(a, b);
    }

    /**
     * The point the given fraction of the way from one vector to the other.
     */
    public static Vec3 lerpVec3(Vec3 from, Vec3 to, float fraction) {
        return from.add(to.subtract(from).scale(fraction));
    }
}
