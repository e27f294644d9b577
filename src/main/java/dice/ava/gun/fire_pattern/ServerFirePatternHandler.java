/*
 * Server-side handler whose recoil, spread and shake callbacks do nothing, so values routed here
 * for a ServerPlayer by IFirePatternHandler.getInstance have no effect.
 */
package dice.ava.gun.fire_pattern;

import net.minecraft.world.entity.player.Player;

public class ServerFirePatternHandler implements IFirePatternHandler {

    public static final ServerFirePatternHandler INSTANCE = new ServerFirePatternHandler();

    @Override
    public void handleRecoil(Player player, float recoil) {
    }

    @Override
    public void handleSpread(Player player, float spread) {
    }

    @Override
    public void handleShake(Player player, float shake) {
    }
}
