package dice.ava.util;

import net.minecraft.resources.ResourceLocation;

/**
 * Values the mod shares between its parts.
 */
public class AVAConstants {

    /**
     * The id of the gravity modifier an open parachute puts on its user.
     */
    public static final ResourceLocation PARACHUTE_SLOW_FALLING_MODIFIER = ResourceLocation.fromNamespaceAndPath("ava", "parachute_slow_falling");
}
