package dice.ava.util;

import api.dice.game.client.render.ColourProvider;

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
     * The id of the maximum health modifier the boost pads' health boost puts on a player.
     */
    public static final ResourceLocation HEALTH_BOOST_MODIFIER = ResourceLocation.fromNamespaceAndPath("ava", "health_boost");

    /**
     * The orange of the mod's texts on its screens.
     */
    public static final ColourProvider AVA_HUD_TEXT_ORANGE = ColourProvider.ORANGE;

    /**
     * A team of no scoreboard, with no name and no members: what a game mode falls back to when its
     * team does not exist.
     */
    public static final PlayerTeam EMPTY_TEAM = new PlayerTeam(new Scoreboard(), "");
}
