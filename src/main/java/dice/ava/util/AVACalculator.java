package dice.ava.util;

import api.prongon.func.Func;

/**
 * Curves f(x, max, stat) used for damage and effect fall-off: x is the distance from the source
 * and max the radius.
 */
public class AVACalculator {

    /**
     * No fall-off: stat at any distance.
     */
    public static final Func NONE = (x, max, stat) -> stat;
    /**
     * Full at the source, falling off slowly at first and fast towards the edge, to 0 at max.
     */
    public static final Func EXIT_FALL_OFF = (x, max, stat) -> stat * (1 - (float) Math.pow(Math.min(x / max, 1), 2));
}
