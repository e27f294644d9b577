// Stand-in for Minecraft 1.21.1's ShapedRecipe: a pattern of ingredients on a square crafting grid.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.List;
import java.util.Map;

public class ShapedRecipe extends GameRecipe {
    /**
     * Reads only key, pattern and result and checks none of them, while the game also reads group,
     * category and show_notification and rejects bad patterns.
     */
    public static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING, Ingredient.CODEC_NONEMPTY).fieldOf("key").forGetter(recipe -> recipe.key),
            Codec.STRING.listOf().fieldOf("pattern").forGetter(recipe -> recipe.pattern),
            ItemStack.CODEC.fieldOf("result").forGetter(recipe -> recipe.result)
    ).apply(instance, ShapedRecipe::new));

    private final Map<String, Ingredient> key;
    private final List<String> pattern;

    /** key: the ingredient of each symbol of the pattern; a space is an empty slot. */
    public ShapedRecipe(Map<String, Ingredient> key, List<String> pattern, ItemStack result) {
        super(result);
        this.key = key;
        this.pattern = pattern;
    }

    /** Whether the pattern lies somewhere on the grid, with every other slot empty. */
    @Override
    public boolean matches(RecipeInput input, Level level) {
        // Never tries the mirrored pattern, which the game also accepts.
        int side = (int) Math.sqrt(input.size());
        for (int dx = 0; dx + pattern.get(0).length() <= side; dx++)
            for (int dy = 0; dy + pattern.size() <= side; dy++)
                if (matchesAt(input, side, dx, dy))
                    return true;
        return false;
    }

    private boolean matchesAt(RecipeInput input, int side, int dx, int dy) {
        for (int i = 0; i < side * side; i++) {
            int x = i % side - dx, y = i / side - dy;
            char symbol = y >= 0 && y < pattern.size() && x >= 0 && x < pattern.get(y).length() ? pattern.get(y).charAt(x) : ' ';
            if (symbol == ' ' ? !input.getItem(i).isEmpty() : !key.get(String.valueOf(symbol)).test(input.getItem(i)))
                return false;
        }
        return true;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }
}
