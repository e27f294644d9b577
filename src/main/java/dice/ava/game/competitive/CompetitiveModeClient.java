package dice.ava.game.competitive;

import net.minecraft.world.entity.player.Player;

/**
 * The client's side of competitive mode.
 */
public class CompetitiveModeClient {

    /**
     * Whether the player could open a parachute now, which takes a parachute from the inventory in
     * competitive mode. No parachute item is in the game yet, so nobody can.
     */
    public static boolean canUseParachute(Player player) {
        return false;
    }
}
