// Stand-in for Minecraft 1.21.1's RecipeOutput: where data generation puts each recipe.
package net.minecraft.data.recipes;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;

import javax.annotation.Nullable;

public interface RecipeOutput {
    void accept(ResourceLocation id, Recipe<?> recipe, @Nullable AdvancementHolder advancement);
}
