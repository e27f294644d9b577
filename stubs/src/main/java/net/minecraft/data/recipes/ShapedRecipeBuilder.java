// Stand-in for Minecraft 1.21.1's ShapedRecipeBuilder: makes a shaped crafting recipe in data generation.
package net.minecraft.data.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShapedRecipeBuilder extends GameRecipeBuilder {
    private final List<String> rows = new ArrayList<>();
    private final Map<String, Ingredient> key = new LinkedHashMap<>();

    private ShapedRecipeBuilder(ItemLike result, int count) {
        super(result, count);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return shaped(category, result, 1);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        // category is dropped; the game's builder keeps it for the recipe book.
        return new ShapedRecipeBuilder(result, count);
    }

    public ShapedRecipeBuilder define(Character symbol, TagKey<Item> tag) {
        return define(symbol, Ingredient.of(tag));
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        return define(symbol, Ingredient.of(item));
    }

    public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        if (key.put(symbol.toString(), ingredient) != null)
            throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        return this;
    }

    public ShapedRecipeBuilder pattern(String row) {
        // Rows of differing width are accepted; the game's builder throws
        // IllegalArgumentException.
        rows.add(row);
        return this;
    }

    /** Refuses a pattern that uses a symbol with no ingredient. */
    @Override
    protected Recipe<?> build(ResourceLocation id) {
        // The game's builder also refuses defined symbols the pattern never uses.
        for (String row : rows)
            for (char symbol : row.toCharArray())
                if (symbol != ' ' && !key.containsKey(String.valueOf(symbol)))
                    throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + symbol + "'");
        return new ShapedRecipe(key, rows, result);
    }
}
