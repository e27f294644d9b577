package dice.ava.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

/**
 * Values the mod shares between its parts.
 */
public class AVAConstants {

    /**
     * The id of the gravity modifier an open parachute puts on its user.
     */
    public static final ResourceLocation PARACHUTE_SLOW_FALLING_MODIFIER = ResourceLocation.fromNamespaceAndPath("ava", "parachute_slow_falling");

    /**
     * A team of no scoreboard, with no name and no members: what a game mode falls back to when its
     * team does not exist.
     */
    public static final PlayerTeam EMPTY_TEAM = new PlayerTeam(new Scoreboard(), "");
}
