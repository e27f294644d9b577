// Stand-in for Minecraft 1.21.1's RecipeProvider: the base of a data generator's recipes, made by buildRecipes.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import java.util.concurrent.CompletableFuture;

public abstract class RecipeProvider {
    protected final PackOutput output;
    protected final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    /** The recipe unlocks once the player has the item; the stand-in keeps no advancements. */
    protected static Criterion<?> has(ItemLike item) {
        return new Criterion<>();
    }

    protected static Criterion<?> has(TagKey<Item> tag) {
        return new Criterion<>();
    }
}
