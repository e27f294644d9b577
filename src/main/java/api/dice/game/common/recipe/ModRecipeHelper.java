package api.dice.game.common.recipe;

import api.prongon.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class ModRecipeHelper {
    /**
     * Keeps only recipes whose category equals the argument, sorted by result item description id;
     * a null world yields an empty list.
     */
    public static List<ModRecipeHolder<ModSimpleRecipe>> getSimpleRecipeHolders(Level world, RecipeType<ModSimpleRecipe> type, String category) {
        List<ModRecipeHolder<ModSimpleRecipe>> list = new ArrayList<>();
        List<RecipeHolder<ModSimpleRecipe>> allRecipes = world == null ? new ArrayList<>() : world.getRecipeManager().getAllRecipesFor(type);
        for (RecipeHolder<ModSimpleRecipe> recipe : allRecipes) {
            if (recipe.value().is(category))
                list.add(ModRecipeHolder.of(recipe.value().getResult(), recipe.id(), recipe.value()));
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Every requested category gets a list, even with no recipes; recipes in other categories are
     * dropped, and repeated names share one key.
     */
    public static Map<String, List<ModRecipeHolder<ModSimpleRecipe>>> getSimpleRecipeMap(Level world, RecipeType<ModSimpleRecipe> type, String... categories) {
        Map<String, List<ModRecipeHolder<ModSimpleRecipe>>> map = new HashMap<>();
        for (String category : categories)
            map.put(category, new ArrayList<>());

        List<RecipeHolder<ModSimpleRecipe>> allRecipes = world == null ? new ArrayList<>() : world.getRecipeManager().getAllRecipesFor(type);
        for (RecipeHolder<ModSimpleRecipe> recipe : allRecipes) {
            String cat = recipe.value().getCategory();
            if (map.containsKey(cat))
                map.get(cat).add(ModRecipeHolder.of(recipe.value().getResult(), recipe.id(), recipe.value()));
        }

        map.values().forEach(Collections::sort);
        return map;
    }

    public static List<ModSimpleRecipe> getSimpleRecipes(Level world, RecipeType<ModSimpleRecipe> type, String category) {
        // Unlike the two methods above, world must not be null here or in getAllSimpleRecipes.
        return getAllSimpleRecipes(world, type).stream().filter(p -> p.is(category)).toList();
    }

    /**
     * world must not be null.
     */
    public static Optional<RecipeHolder<?>> getRecipe(Level world, ResourceLocation rl) {
        return world.getRecipeManager().byKey(rl);
    }

    public static List<ModSimpleRecipe> getAllSimpleRecipes(Level world, RecipeType<ModSimpleRecipe> type) {
        return CommonUtil.collect(world.getRecipeManager().getAllRecipesFor(type), RecipeHolder::value);
    }
}
