// Stand-in for Minecraft 1.21.1's SimpleCookingRecipeBuilder: makes a smelting recipe in data generation.
package net.minecraft.data.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.ItemLike;

public class SimpleCookingRecipeBuilder extends GameRecipeBuilder {
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;

    private SimpleCookingRecipeBuilder(Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
        super(result, 1);
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /** cookingTime in ticks. */
    public static SimpleCookingRecipeBuilder smelting(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        // category is dropped here; the game's builder keeps it for the recipe book.
        return new SimpleCookingRecipeBuilder(ingredient, result, experience, cookingTime);
    }

    @Override
    protected Recipe<?> build(ResourceLocation id) {
        return new SmeltingRecipe(ingredient, result, experience, cookingTime);
    }
}
