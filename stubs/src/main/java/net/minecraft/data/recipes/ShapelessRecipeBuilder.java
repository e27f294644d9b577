// Stand-in for Minecraft 1.21.1's ShapelessRecipeBuilder: makes a shapeless crafting recipe in data generation.
package net.minecraft.data.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipeBuilder extends GameRecipeBuilder {
    private final List<Ingredient> ingredients = new ArrayList<>();

    private ShapelessRecipeBuilder(ItemLike result, int count) {
        super(result, count);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        // category is dropped; the game's builder keeps it to pick the recipe book tab.
        return new ShapelessRecipeBuilder(result, count);
    }

    /** The item in count slots. */
    public ShapelessRecipeBuilder requires(ItemLike item, int count) {
        for (int i = 0; i < count; i++)
            ingredients.add(Ingredient.of(item));
        return this;
    }

    @Override
    protected Recipe<?> build(ResourceLocation id) {
        return new ShapelessRecipe(ingredients, result);
    }
}
