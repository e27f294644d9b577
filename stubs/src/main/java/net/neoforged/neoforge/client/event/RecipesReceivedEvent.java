// Stand-in for NeoForge's RecipesReceivedEvent (21.4 and later, for ClientRecipeEventBus): posted on the game bus when the client receives the server's recipes.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.item.crafting.RecipeMap;
import net.neoforged.bus.api.Event;

public class RecipesReceivedEvent extends Event {
    private final RecipeMap recipeMap;

    public RecipesReceivedEvent(RecipeMap recipeMap) {
        this.recipeMap = recipeMap;
    }

    public RecipeMap getRecipeMap() {
        return recipeMap;
    }
}
