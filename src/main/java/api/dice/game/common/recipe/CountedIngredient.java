/*
 * Pairs an item ingredient with a required amount, so a recipe can ask for three of an item rather
 * than one. The base object is not changed after construction: it tests one stack against both the
 * ingredient and the amount, is read from recipe data through CODEC and is sent to clients through
 * STREAM_CODEC. Recipe matching turns each one into a Vary through vary(). A Vary is a mutable
 * copy whose count falls as stacks are fed to it, and isEmpty turns true once that count reaches
 * zero or below.
 */
package api.dice.game.common.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class CountedIngredient implements Predicate<ItemStack> {
    /**
     * The data form has an ingredient and a count; CODEC_NONEMPTY rejects an empty ingredient,
     * while count accepts any integer, including zero or negatives.
     */
    public static final MapCodec<CountedIngredient> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(CountedIngredient::ingredient),
                    Codec.INT.fieldOf("count").forGetter(CountedIngredient::count)
            ).apply(instance, CountedIngredient::new)
    );
    /**
     * Writes the ingredient contents and then the count as a plain int, and reads them back in
     * that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CountedIngredient> STREAM_CODEC = StreamCodec.of(CountedIngredient::toNetwork, CountedIngredient::fromNetwork);
    /**
     * Passes both isEmpty tests: it has no items and a count of zero.
     */
    public static final CountedIngredient EMPTY = new CountedIngredient(Ingredient.EMPTY, 0);

    /**
     * Each factory that takes no count asks for exactly one item.
     */
    public static CountedIngredient counted(ItemLike... ingredients) {
        return new CountedIngredient(Ingredient.of(ingredients), 1);
    }

    public static CountedIngredient counted(ItemLike ingredient, int count) {
        return new CountedIngredient(Ingredient.of(ingredient), count);
    }

    public static CountedIngredient counted(TagKey<Item> tag) {
        return counted(tag, 1);
    }
    public static CountedIngredient counted(TagKey<Item> tag, int count) {
        return new CountedIngredient(Ingredient.of(tag), count);
    }

    protected Ingredient ingredient;
    protected int count;

    private CountedIngredient(Ingredient ingredient, int count) {
        this.ingredient = ingredient;
        this.count = count;
    }

    private static void toNetwork(RegistryFriendlyByteBuf buffer, CountedIngredient ingredient) {
        Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, ingredient.ingredient());
        buffer.writeInt(ingredient.count());
    }
    private static CountedIngredient fromNetwork(RegistryFriendlyByteBuf buffer) {
        return new CountedIngredient(Ingredient.CONTENTS_STREAM_CODEC.decode(buffer), buffer.readInt());
    }

    public Ingredient ingredient() {
        return ingredient;
    }

    public int count() {
        return count;
    }

    /**
     * Builds a copy of each stack the ingredient accepts, sized to the required count, so the
     * ingredient's own stacks stay unchanged; an ingredient of two items with count 4 gives two
     * stacks of 4.
     */
    public List<ItemStack> stacks() {
        return Arrays.stream(ingredient().getItems()).map(s -> {
            s = s.copy();
            s.setCount(count());
            return s;
        }).toList();
    }

    @Override
    public boolean test(ItemStack stack) {
        // Judges only this one stack: count 3 passes a matching stack of 5 but not a stack of 2,
        // even if another slot holds more.
        return ingredient().test(stack) && stack.getCount() >= count();
    }

    public boolean isEmpty() {
        return ingredient().isEmpty() || count() <= 0;
    }

    public Vary vary() {
        return new Vary(ingredient(), count());
    }

    @Override
    public String toString() {
        return "CountedIngredient{" +
                "ingredient=" + ingredient +
                ", count=" + count +
                '}';
    }

    /**
     * Mutable tally of how much is still needed; count goes down as matching stacks are offered,
     * and the ingredient counts as satisfied once isEmpty turns true.
     */
    public static class Vary extends CountedIngredient implements Function<ItemStack, ItemStack> {
        public Vary(Ingredient ingredient, int count) {
            super(ingredient, count);
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public boolean test(ItemStack stack) {
            if (ingredient().test(stack)) {
                // A matching stack returns true whatever its size, and its whole size is
                // subtracted, so count can drop below zero; a negative stack size counts as zero.
                count = count - Math.max(0, stack.getCount());
                return true;
            }
            return false;
        }

        @Override
        public ItemStack apply(ItemStack stack) {
            if (ingredient().test(stack)) {
                // A stack with a crafting remainder is replaced by that remainder whole, and what
                // it gives counts as on the other path.
                if (stack.hasCraftingRemainingItem()) {
                    count -= Math.min(stack.getCount(), count());
                    return stack.getCraftingRemainingItem();
                } else {
                    // Takes no more than is still needed: count 3 against a stack of 5 takes 3,
                    // leaves count 0 and returns a copy holding 2, while the caller's stack is not
                    // shrunk.
                    int take = Math.min(stack.getCount(), count());
                    count -= take;

                    stack = stack.copy();
                    stack.shrink(take);

                    return stack;
                }
            }
            return stack;
        }
    }
}
