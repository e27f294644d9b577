// Stand-in for Minecraft 1.21.1's ShapelessRecipe: ingredients anywhere on the crafting grid, one stack each.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipe extends GameRecipe {
    public static final MapCodec<ShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC_NONEMPTY.listOf().fieldOf("ingredients").forGetter(recipe -> recipe.ingredients),
            ItemStack.CODEC.fieldOf("result").forGetter(recipe -> recipe.result)
    ).apply(instance, ShapelessRecipe::new));

    private final List<Ingredient> ingredients;

    public ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) {
        super(result);
        this.ingredients = ingredients;
    }

    /** Whether each filled slot takes a different ingredient and none is left. */
    @Override
    public boolean matches(RecipeInput input, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            // Each stack takes the first remaining ingredient that accepts it, with no
            // backtracking, so overlapping ingredients can fail here where the game, which looks
            // for a full assignment, finds a match.
            if (!stack.isEmpty() && !left.remove(left.stream().filter(ingredient -> ingredient.test(stack)).findFirst().orElse(null)))
                return false;
        }
        return left.isEmpty();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }
}
