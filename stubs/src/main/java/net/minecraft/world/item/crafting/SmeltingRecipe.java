// Stand-in for Minecraft 1.21.1's SmeltingRecipe: a furnace turns one item into the result.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe extends GameRecipe {
    /**
     * This codec reads no group or category, unlike Minecraft's, which also takes an optional
     * group string and a cooking book category that defaults to misc.
     */
    public static final MapCodec<SmeltingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(recipe -> recipe.ingredient),
            ItemStack.CODEC.fieldOf("result").forGetter(recipe -> recipe.result),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(recipe -> recipe.experience),
            Codec.INT.optionalFieldOf("cookingtime", 200).forGetter(recipe -> recipe.cookingTime)
    ).apply(instance, SmeltingRecipe::new));

    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;

    public SmeltingRecipe(Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(result);
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /** The furnace's input slot is the first. */
    @Override
    public boolean matches(RecipeInput input, Level level) {
        return ingredient.test(input.getItem(0));
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SMELTING_RECIPE;
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.SMELTING;
    }
}
