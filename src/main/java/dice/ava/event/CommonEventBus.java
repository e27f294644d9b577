package dice.ava.event;

import dice.ava.data_attachment.AVAPlayerData;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Hands the game's events on the game bus to the mod's code, on both sides.
 */
public class CommonEventBus {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        AVAPlayerData.player(event.getEntity()).tick(event.getEntity());
    }
}
