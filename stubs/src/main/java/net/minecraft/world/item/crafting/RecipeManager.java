// Stand-in for Minecraft 1.21.1's RecipeManager: the loaded recipes by id.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class RecipeManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    /** Replaces the recipes with the given recipe files, by id; a file that does not decode is logged and left out. */
    public void load(Map<ResourceLocation, JsonElement> files) {
        recipes.clear();
        files.forEach((id, json) -> {
            // Uses plain JsonOps with no registry access, unlike the game, which parses recipes
            // through ops bound to the loaded registries.
            DataResult<Recipe<?>> recipe = Recipe.CODEC.parse(JsonOps.INSTANCE, json);
            if (recipe.isError())
                LOGGER.error("Parsing error loading recipe {}: {}", id, recipe.error().get().message());
            else
                recipes.put(id, new RecipeHolder<>(id, recipe.getOrThrow()));
        });
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes.values();
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> found = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes.values())
            if (holder.value().getType() == type)
                found.add((RecipeHolder<T>) holder);
        return found;
    }
}
