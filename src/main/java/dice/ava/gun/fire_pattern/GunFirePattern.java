/*
 * Describes a gun's fire pattern as one immutable record: a curve for each of spread, recoil and
 * shake, a fraction of magazine capacity that sets each curve's x maximum, and a predicate of the
 * shot number that says when shake switches sides.
 */
package dice.ava.gun.fire_pattern;

import api.prongon.func.Func;

import java.util.function.Predicate;

public record GunFirePattern(Func spread, Func recoil, Func shake, float spreadMaxTarget, float recoilMaxTarget, float shakeMaxTarget, Predicate<Integer> turnPoints) {

    /**
     * Each with method returns a new record that differs only in the named component, so shared
     * presets stay unchanged when a gun tweaks one.
     */
    public GunFirePattern withSpreadFunc(Func spread) {
        return new GunFirePattern(spread, recoil, shake, spreadMaxTarget, recoilMaxTarget, shakeMaxTarget, turnPoints);
    }

    public GunFirePattern withRecoilFunc(Func recoil) {
        return new GunFirePattern(spread, recoil, shake, spreadMaxTarget, recoilMaxTarget, shakeMaxTarget, turnPoints);
    }

    public GunFirePattern withShakeFunc(Func shake) {
        return new GunFirePattern(spread, recoil, shake, spreadMaxTarget, recoilMaxTarget, shakeMaxTarget, turnPoints);
    }

    public GunFirePattern withSpreadMax(float spreadMaxTarget) {
        return new GunFirePattern(spread, recoil, shake, spreadMaxTarget, recoilMaxTarget, shakeMaxTarget, turnPoints);
    }

    public GunFirePattern withRecoilMax(float recoilMaxTarget) {
        return new GunFirePattern(spread, recoil, shake, spreadMaxTarget, recoilMaxTarget, shakeMaxTarget, turnPoints);
    }

    public GunFirePattern withShakeMax(float shakeMaxTarget) {
        return new GunFirePattern(spread, recoil, shake, spreadMaxTarget, recoilMaxTarget, shakeMaxTarget, turnPoints);
    }

    public GunFirePattern withTurnPoints(Predicate<Integer> turnPoints) {
        return new GunFirePattern(spread, recoil, shake, spreadMaxTarget, recoilMaxTarget, shakeMaxTarget, turnPoints);
    }

}
