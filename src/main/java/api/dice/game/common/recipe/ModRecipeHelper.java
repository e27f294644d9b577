/*
 * Looks up the recipes of one recipe type on either side of the game, then filters, groups and
 * sorts them by category. Every query goes through getAllRecipesFor, which picks the client's
 * stored map or the server's recipe manager. On the client, these methods therefore return nothing
 * until setClientRecipeMap has been called, and nothing again after clearClientRecipeMap. Sorted
 * results are ordered by the description id of each recipe's result item.
 */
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
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class ModRecipeHelper {
    /** The recipes the client received from its server: empty until they arrive and after logging out. */
    private static RecipeMap clientRecipeMap = RecipeMap.EMPTY;

    public static void setClientRecipeMap(RecipeMap recipeMap) {
        clientRecipeMap = recipeMap;
    }

    public static void clearClientRecipeMap() {
        clientRecipeMap = RecipeMap.EMPTY;
    }

    /**
     * A client world reads the recipes its server sent, a server world its recipe manager; a null
     * world has none.
     */
    private static List<RecipeHolder<ModSimpleRecipe>> getAllRecipesFor(Level world, RecipeType<ModSimpleRecipe> type) {
        if (world == null)
            return new ArrayList<>();
        // The client branch returns a fresh ArrayList, while the server branch returns whatever
        // list the recipe manager gives.
        return world.isClientSide() ? new ArrayList<>(clientRecipeMap.byType(type)) : world.getRecipeManager().getAllRecipesFor(type);
    }

    public static List<ModRecipeHolder<ModSimpleRecipe>> getSimpleRecipeHolders(Level world, RecipeType<ModSimpleRecipe> type, String category) {
        List<ModRecipeHolder<ModSimpleRecipe>> list = new ArrayList<>();
        List<RecipeHolder<ModSimpleRecipe>> allRecipes = getAllRecipesFor(world, type);
        for (RecipeHolder<ModSimpleRecipe> recipe : allRecipes) {
            if (recipe.value().is(category))
                list.add(ModRecipeHolder.of(recipe.value().getResult(), recipe.id(), recipe.value()));
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Each requested category gets a list even if no recipe falls in it; recipes of other
     * categories are dropped, and a category named twice still maps to a single list.
     */
    public static Map<String, List<ModRecipeHolder<ModSimpleRecipe>>> getSimpleRecipeMap(Level world, RecipeType<ModSimpleRecipe> type, String... categories) {
        Map<String, List<ModRecipeHolder<ModSimpleRecipe>>> map = new HashMap<>();
        for (String category : categories)
            map.put(category, new ArrayList<>());

        List<RecipeHolder<ModSimpleRecipe>> allRecipes = getAllRecipesFor(world, type);
        for (RecipeHolder<ModSimpleRecipe> recipe : allRecipes) {
            String cat = recipe.value().getCategory();
            if (map.containsKey(cat))
                map.get(cat).add(ModRecipeHolder.of(recipe.value().getResult(), recipe.id(), recipe.value()));
        }

        map.values().forEach(Collections::sort);
        return map;
    }

    /**
     * Unlike getSimpleRecipeHolders, this returns bare recipes, unsorted, in a list that cannot be
     * modified.
     */
    public static List<ModSimpleRecipe> getSimpleRecipes(Level world, RecipeType<ModSimpleRecipe> type, String category) {
        return getAllSimpleRecipes(world, type).stream().filter(p -> p.is(category)).toList();
    }

    /**
     * Reads the recipe manager of whichever world is passed, on either side; a null world throws
     * here, unlike in the other queries.
     */
    public static Optional<RecipeHolder<?>> getRecipe(Level world, ResourceLocation rl) {
        return world.getRecipeManager().byKey(rl);
    }

    public static List<ModSimpleRecipe> getAllSimpleRecipes(Level world, RecipeType<ModSimpleRecipe> type) {
        return CommonUtil.collect(getAllRecipesFor(world, type), RecipeHolder::value);
    }
}
