package dice.ava.block;

import java.util.Locale;

/**
 * The mod's own colours, beyond the game's sixteen. Lists of coloured blocks follow this order.
 */
public enum AVADyeColours {
    OLIVE,
    KHAKI,
    NAVY,
    MAROON;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
