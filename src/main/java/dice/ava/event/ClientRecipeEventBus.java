/*
 * Keeps a client copy of the recipe map received from the server, and drops it on logout so
 * recipes from one server are never used on the next.
 */
package dice.ava.event;

import api.dice.game.common.recipe.ModRecipeHelper;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;

public final class ClientRecipeEventBus {
    private ClientRecipeEventBus() {}

    @SubscribeEvent
    public static void recipesReceived(RecipesReceivedEvent event) {
        // Replaces whatever map was stored before.
        ModRecipeHelper.setClientRecipeMap(event.getRecipeMap());
    }

    @SubscribeEvent
    public static void loggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // clear recipe map between server connections
        ModRecipeHelper.clearClientRecipeMap();
    }
}
