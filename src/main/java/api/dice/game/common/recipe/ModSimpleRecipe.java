/*
 * Defines a recipe that turns counted ingredients, found anywhere in a player's inventory, into
 * one result stack tagged with a category and an optional description. matches and
 * getRemainingItems each build one Vary per ingredient and feed it the inventory slots in order,
 * so several ingredients can draw from one stack and one ingredient can gather from several
 * stacks. assemble takes the ingredients by calling getRemainingItems, which writes reduced stacks
 * back through ModPlayerRecipeInput.setItem; creative players always match and lose nothing. The
 * class also acts as its own recipe builder, and Serializer moves it to and from data files and
 * the network.
 */
package api.dice.game.common.recipe;

import api.dice.game.common.io.DataTypes;
import api.prongon.CommonUtil;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModSimpleRecipe implements Recipe<ModPlayerRecipeInput>, RecipeBuilder, Comparable<ModSimpleRecipe> {
    /**
     * Has no type or category and an empty result, so assemble returns that empty result without
     * taking anything.
     */
    public static final ModSimpleRecipe EMPTY = simple(null, null, ItemStack.EMPTY);

    /**
     * The varargs form collects into an unmodifiable list, while the List form stores the given
     * list itself.
     */
    public static ModSimpleRecipe simple(RecipeType<?> type, String category, ItemStack result, CountedIngredient... ingredients) {
        return simple(type, category, result, Arrays.stream(ingredients).toList());
    }
    public static ModSimpleRecipe simple(RecipeType<?> type, String category, ItemStack result, List<CountedIngredient> ingredients) {
        return new ModSimpleRecipe(type, category, ingredients, result);
    }
    private final RecipeType<?> type;
    private final String category;
    private final List<CountedIngredient> ingredients;
    private final ItemStack result;
    /**
     * The only non-final field: description(String) sets it after construction, and the
     * four-argument constructor starts it as an empty string.
     */
    private String description;

    private ModSimpleRecipe(RecipeType<?> type, String category, List<CountedIngredient> ingredients, ItemStack result) {
        this(type, category, ingredients, result, "");
    }
    private ModSimpleRecipe(RecipeType<?> type, String category, List<CountedIngredient> ingredients, ItemStack result, String description) {
        this.type = type;
        this.category = category;
        this.ingredients = ingredients;
        this.result = result;
        this.description = description;
    }

    /**
     * Copies the list and the result stack, but the new list holds the same CountedIngredient
     * objects as the original.
     */
    public ModSimpleRecipe copy() {
        return new ModSimpleRecipe(this.type, category, new ArrayList<>(this.ingredients), result.copy(), description);
    }
    
    public String getCategory() {
        return category;
    }

    public List<CountedIngredient> ingredients() {
        return ingredients;
    }

    public boolean is(String category) {
        return this.category.equals(category);
    }

    public ItemStack getResultStack() {
        return result.copy();
    }

    /**
     * Changes this recipe in place and returns it, so the call can be chained after simple(...).
     */
    public ModSimpleRecipe description(String description) {
        this.description = description;
        return this;
    }

    public boolean hasDescription() {
        return !description.isEmpty();
    }

    public String getDescription() {
        return description;
    }
    
    @Override
    public boolean matches(ModPlayerRecipeInput input, Level level) {
        if (input.isCreative())
            return true;

        // Each call builds new Vary objects at full count, so no tally carries over between calls
        // or into getRemainingItems.
        List<CountedIngredient.Vary> unfoundIngredients = CommonUtil.collect(ingredients, CountedIngredient::vary);

        // Example: a recipe wanting 3 of an item, with stacks of 2 in slots 0 and 1; slot 0 leaves
        // the Vary at count 1, slot 1 brings it to 0, and the Vary is removed, so matching
        // succeeds at slot 1.
        for (int i = 0; i < input.size(); ++i) {
            ItemStack stack = input.getItem(i);
            // Loops over a copy so satisfied ingredients can be removed mid-loop; each remaining
            // ingredient sees what the ones before it left of the stack, as in getRemainingItems.
            for (CountedIngredient.Vary missingIngredient : new ArrayList<>(unfoundIngredients)) {
                stack = missingIngredient.apply(stack);
                if (missingIngredient.isEmpty()) {
                    unfoundIngredients.remove(missingIngredient);
                }
            }
            // Checked after each slot, so the scan stops at the first slot where every ingredient
            // is covered; a recipe with no ingredients matches once one slot is seen, but never
            // against an input with no slots.
            if (unfoundIngredients.isEmpty()) {
                return true;
            }

        }
        
        return false;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(ModPlayerRecipeInput input) {
        NonNullList<ItemStack> list = NonNullList.withSize(input.size(), ItemStack.EMPTY);

        List<CountedIngredient.Vary> unfoundIngredients = CommonUtil.collect(ingredients, CountedIngredient::vary);

        for(int i = 0; i < list.size(); i++) {
            ItemStack stack = input.getItem(i);
            for (CountedIngredient.Vary missingIngredient : new ArrayList<>(unfoundIngredients)) {
                // apply returns the same instance for a stack it does not match, so stack !=
                // remainder means this slot changed.
                ItemStack remainder = missingIngredient.apply(stack);
                list.set(i, remainder);
                if (missingIngredient.isEmpty())
                    unfoundIngredients.remove(missingIngredient);
                if (stack != remainder)
                    input.setItem(i, remainder);
                // The next ingredient takes from what this one left.
                stack = remainder;
            }
        }

        return list;
    }

    @Override
    public ItemStack assemble(ModPlayerRecipeInput input, HolderLookup.Provider registries) {
        ItemStack stack = getResultItem(registries);

        if (!stack.isEmpty() && !input.isCreative()) {
            getRemainingItems(input);
        }

        return stack;
    }

    /**
     * There is no grid shape: ingredients come from the whole inventory, so any size fits.
     */
    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> getType() {
        return type;
    }

    /**
     * These RecipeBuilder hooks record nothing, so unlock criteria and groups are not stored.
     */
    @Override
    public ModSimpleRecipe unlockedBy(String name, Criterion<?> criterion) {
        return this;
    }

    @Override
    public ModSimpleRecipe group(@Nullable String groupName) {
        return this;
    }

    public Item getResult() {
        return result.getItem();
    }

    /**
     * Hands the recipe itself to the output with a null advancement, because unlockedBy keeps no
     * criteria to build one from.
     */
    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation id) {
        recipeOutput.accept(id, this, null);
    }

    @Override
    public String toString() {
        return "ModSimpleRecipe{" +
                "category='" + category + '\'' +
                ", ingredients=" + ingredients +
                ", master=" + result +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * Uses the same order as ModRecipeHolder, the result item's description id, so two recipes for
     * the same item compare equal.
     */
    @Override
    public int compareTo(@NotNull ModSimpleRecipe o) {
        return getResult().getDescriptionId().compareTo(o.getResult().getDescriptionId());
    }

    public static class Serializer implements RecipeSerializer<ModSimpleRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * The data keys are type, category, ingredients, master (the result stack) and
         * description, and fieldOf makes all five required; flatXmap rejects an empty ingredient
         * list only on decoding, while encoding passes any list through.
         */
        public static final MapCodec<ModSimpleRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
                .group(
                        BuiltInRegistries.RECIPE_TYPE.byNameCodec()
                                .fieldOf("type")
                                .forGetter(recipe -> recipe.type),
                        Codec.STRING
                                .fieldOf("category")
                                .forGetter(recipe -> recipe.category),
                        CountedIngredient.CODEC.codec()
                                .listOf()
                                .fieldOf("ingredients")
                                .flatXmap(list -> list.isEmpty()
                                        ? DataResult.<List<CountedIngredient>>error(() -> "No ingredients for shapeless recipe")
                                        : DataResult.success(list), DataResult::success)
                                .forGetter(recipe -> recipe.ingredients),
                        ItemStack.CODEC
                                .fieldOf("master")
                                .forGetter(recipe -> recipe.result),
                        Codec.STRING
                                .fieldOf("description")
                                .forGetter(recipe -> recipe.description)
                )
                .apply(instance, (type, category, ingredients, result, description) ->
                        new ModSimpleRecipe(type, category, ingredients, result, description))
        );
        private static final StreamCodec<RegistryFriendlyByteBuf, ModSimpleRecipe> STREAM_CODEC = StreamCodec.of(
                Serializer::toNetwork,
                Serializer::fromNetwork
        );

        @Override
        public MapCodec<ModSimpleRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ModSimpleRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        /**
         * Field order must match fromNetwork exactly: type id, category, ingredient count, each
         * ingredient, result, then description.
         */
        public static void toNetwork(RegistryFriendlyByteBuf buffer, ModSimpleRecipe recipe) {
            buffer.writeResourceLocation(BuiltInRegistries.RECIPE_TYPE.getKey(recipe.type));
            DataTypes.STRING.write(buffer, recipe.category);
            DataTypes.INT.write(buffer, recipe.ingredients.size());
            for (CountedIngredient ingredient : recipe.ingredients) {
                CountedIngredient.STREAM_CODEC.encode(buffer, ingredient);
            }
            ItemStack.STREAM_CODEC.encode(buffer, recipe.result);
            DataTypes.STRING.write(buffer, recipe.description);
        }

        public static ModSimpleRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
            // The type is looked up by its id in the registry, and the count read next decides how
            // many ingredients are decoded.
            RecipeType<?> type = BuiltInRegistries.RECIPE_TYPE.get(buffer.readResourceLocation());
            String category = DataTypes.STRING.read(buffer);
            List<CountedIngredient> ingredients = new ArrayList<>();

            int ingredientsSize = DataTypes.INT.read(buffer);
            for (int i = 0; i < ingredientsSize; i++)
                ingredients.add(CountedIngredient.STREAM_CODEC.decode(buffer));

            ItemStack result = ItemStack.STREAM_CODEC.decode(buffer);

            String description = DataTypes.STRING.read(buffer);

            return new ModSimpleRecipe(type, category, ingredients, result, description);
        }
    }
}
