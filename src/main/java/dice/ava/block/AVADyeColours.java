package dice.ava.block;

import api.dice.game.common.recipe.CountedIngredient;

import java.util.List;
import java.util.Locale;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.Tags;

/**
 * The mod's own colours, beyond the game's sixteen. Lists of coloured blocks follow this order.
 */
public enum AVADyeColours {
    OLIVE(Tags.Items.DYES_GREEN, Tags.Items.DYES_YELLOW),
    KHAKI(Tags.Items.DYES_YELLOW, Tags.Items.DYES_BROWN),
    NAVY(Tags.Items.DYES_BLUE, Tags.Items.DYES_BLACK),
    MAROON(Tags.Items.DYES_RED, Tags.Items.DYES_BROWN);

    private final List<TagKey<Item>> dyes;

    AVADyeColours(TagKey<Item> first, TagKey<Item> second) {
        this.dyes = List.of(first, second);
    }

    /**
     * The two dyes that mix to this colour, one of each, as the ingredients of a recipe.
     */
    public List<CountedIngredient> getIngredients() {
        return dyes.stream().map(CountedIngredient::counted).toList();
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
