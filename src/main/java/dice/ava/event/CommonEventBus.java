package dice.ava.event;

import dice.ava.data_attachment.AVADataAttachments;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.item.tool.ParachuteItem;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Hands the game's events on the game bus to the mod's code, on both sides.
 */
public class CommonEventBus {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        AVAPlayerData.player(event.getEntity()).tick(event.getEntity());
        ParachuteItem.handlePlayerParachute(event.getEntity());
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (event.getEntity().hasData(AVADataAttachments.ENTITY))
            AVAEntityData.entity(event.getEntity()).tick();
    }
}
