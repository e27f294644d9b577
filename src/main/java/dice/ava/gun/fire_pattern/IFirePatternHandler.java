/*
 * Routes computed recoil, spread and shake to a side-specific handler.
 */
package dice.ava.gun.fire_pattern;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public interface IFirePatternHandler {

    /**
     * A ServerPlayer gets the server handler; any other Player, including null, gets the client
     * one.
     */
    static IFirePatternHandler getInstance(Player player) {
        return player instanceof ServerPlayer
                ? ServerFirePatternHandler.INSTANCE
                : ClientFirePatternHandler.INSTANCE;
    }

    void handleRecoil(Player player, float recoil);

    void handleSpread(Player player, float spread);

    void handleShake(Player player, float shake);

}
