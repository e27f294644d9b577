package dice.ava.client.input;

import dice.ava.game.obj.IInteractable;
import dice.ava.network.c2s.PlayerActionMessage;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Drives timed interactions: holding the interact key on the same interactable for its duration
 * asks the server to interact with it. Letting go or looking away starts over.
 */
public class InteractionInput {

    @Nullable
    private static IInteractable.Aim target;
    private static int heldTicks;
    private static int cooldown;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Player player = Minecraft.getInstance().player;
        if (cooldown > 0)
            cooldown--;
        IInteractable.Aim aim = player == null || cooldown > 0 || !AVAClientInput.INTERACT.isDown() ? null : IInteractable.Aim.of(player);
        if (aim == null || target == null || !aim.isSameTarget(target))
            heldTicks = 0;
        target = aim;
        if (aim != null && ++heldTicks >= aim.interactable().getInteractDuration()) {
            PlayerActionMessage.interact();
            heldTicks = 0;
            cooldown = aim.interactable().getInteractCD();
        }
    }
}
