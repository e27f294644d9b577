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
     * The HUD's red for enemies' names, and the grey for those of no side (and the player's own).
     */
    public static final ColourProvider AVA_HUD_TEXT_RED = ColourProvider.fromInt(230, 40, 40, 1);
    public static final ColourProvider AVA_NEUTRAL_COLOUR = ColourProvider.fromInt(170, 170, 170, 1);
    /**
     * The bars of the aiming shake meter: white as far as the gun shakes, grey beyond.
     */
    public static final ColourProvider AVA_HUD_ADS_SHAKE_WHITE = ColourProvider.WHITE;
    public static final ColourProvider AVA_HUD_ADS_SHAKE_GREY = ColourProvider.fromInt(110, 110, 110, 1);
    /**
     * The dark band behind each team's title on the competitive scoreboard.
     */
    public static final ColourProvider AVA_SCOREBOARD_TITLE_BLACK = ColourProvider.BLACK.withAlpha(0.6F);
    /**
     * The yellow of the site areas on the competitive map.
     */
    public static final ColourProvider AVA_COMPETITIVE_UI_YELLOW_BG = ColourProvider.fromInt(240, 200, 40, 1);

    /**
     * A team of no scoreboard, with no name and no members: what a game mode falls back to when its
     * team does not exist.
     */
    public static final PlayerTeam EMPTY_TEAM = new PlayerTeam(new Scoreboard(), "");
}
