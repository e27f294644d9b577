package dice.ava.game.player;

/**
 * The player classes a weapon can be made for; ANY is for every class.
 */
public enum AVAPlayerClass {
    SNIPER, RIFLEMAN, POINTMAN, ANY
}
