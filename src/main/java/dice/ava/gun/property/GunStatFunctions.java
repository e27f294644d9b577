package dice.ava.gun.property;

import java.util.function.Function;

/**
 * Turn a gun's stats, each from 0 (worst) to 100 (best), into fire-pattern values in degrees:
 * recoil and shake turn the view, spread turns the bullet aside.
 */
public class GunStatFunctions {

    public static final Function<Float, Float> STABILITY_TO_RECOIL = stability -> (100 - stability) / 40F;
    public static final Function<Float, Float> STABILITY_TO_SHAKE = stability -> (100 - stability) / 80F;
    public static final Function<Float, Float> ACCURACY_TO_SPREAD = accuracy -> (100 - accuracy) / 40F;
    public static final Function<Float, Float> INITIAL_ACCURACY_TO_SPREAD = accuracy -> (100 - accuracy) / 400F;
}
