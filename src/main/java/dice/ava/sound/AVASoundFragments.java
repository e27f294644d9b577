/*
 * Holds string names for the parts of weapon sounds, such as magazine, bolt and slide actions,
 * firing, drawing and melee attacks. Names that end in _2 are second variants of the same step.
 */
package dice.ava.sound;

/**
 * Every value is the constant's name in lower case, and nothing in this class checks how the
 * strings are used.
 */
public class AVASoundFragments {
	public static final String MAG_IN = "mag_in";
	public static final String MAG_IN_2 = "mag_in_2";
	public static final String MAG_OUT = "mag_out";
	public static final String MAG_OUT_2 = "mag_out_2";
	public static final String MAG_ROLL = "mag_roll";
	public static final String BOLT_OUT = "bolt_out";
	public static final String BOLT_OUT_2 = "bolt_out_2";
	public static final String BOLT_IN = "bolt_in";
	public static final String BOLT_IN_2 = "bolt_in_2";
	public static final String SLAP = "slap";
	public static final String SLIDE_OUT = "slide_out";
	public static final String SLIDE_IN = "slide_in";
	public static final String FIRE = "fire";
	public static final String COMMON_DRAW = "common_draw";
	public static final String OPEN = "open";
	public static final String OPEN_WIDE = "open_wide";
	public static final String CLOSE = "close";
	public static final String STOCK_FOLD = "stock_fold";
	public static final String STOCK_FOLD_2 = "stock_fold_2";
	public static final String DRAW = "draw";
	public static final String DRAW_2 = "draw_2";
	public static final String RELOAD = "reload";
	public static final String ATTACK_LIGHT = "attack_light";
	public static final String ATTACK_HEAVY = "attack_heavy";
}
