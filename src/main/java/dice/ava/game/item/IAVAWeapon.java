/*
 * Implemented by weapons to report their AVAWeaponClass, which fixes their slot and player class.
 */
package dice.ava.game.item;

public interface IAVAWeapon {
    AVAWeaponClass getWeaponClass();
}
