// Stand-in for Minecraft 1.21.1's Recipe: only the members this mod calls or implements.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A recipe matches an input and builds a result; CODEC writes its serializer's fields plus a
 * "type" entry naming that serializer, and reads "type" back to pick the codec that decodes the
 * rest.
 */
public interface Recipe<T extends RecipeInput> {
    /** A recipe as its serializer's fields, with the serializer's id in "type". */
    Codec<Recipe<?>> CODEC = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <O> DataResult<O> encodeStart(DynamicOps<O> ops, Recipe<?> recipe) {
            Map<String, O> fields = new LinkedHashMap<>();
            fields.put("type", ops.createString(BuiltInRegistries.RECIPE_SERIALIZER.getKey(recipe.getSerializer()).toString()));
            return ((MapCodec<Recipe<?>>) recipe.getSerializer().codec()).encode(recipe, ops, fields).map(ops::createMap);
        }

        @Override
        public <O> DataResult<Recipe<?>> parse(DynamicOps<O> ops, O input) {
            return ops.getMap(input).flatMap(fields -> BuiltInRegistries.RECIPE_SERIALIZER.byNameCodec().parse(ops, fields.getOrDefault("type", ops.empty()))
                    .flatMap(serializer -> serializer.codec().decode(ops, fields).map(recipe -> (Recipe<?>) recipe)));
        }
    };

    boolean matches(T input, Level level);

    ItemStack assemble(T input, HolderLookup.Provider registries);

    boolean canCraftInDimensions(int width, int height);

    ItemStack getResultItem(HolderLookup.Provider registries);

    /** What each slot keeps after crafting: the item's crafting remainder, or nothing. */
    default NonNullList<ItemStack> getRemainingItems(T input) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.hasCraftingRemainingItem())
                remaining.set(i, stack.getCraftingRemainingItem());
        }
        return remaining;
    }

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();
}
