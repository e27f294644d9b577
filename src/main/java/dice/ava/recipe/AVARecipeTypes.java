/*
 * Registers the mod's recipe types and recipe serializers under the "ava" namespace through two
 * deferred registers. Each ModRecipeType field ties a registry name to its serializer, and other
 * classes read these fields for the type of the recipes they build.
 */
package dice.ava.recipe;

import api.dice.game.common.recipe.ModRecipeType;
import api.dice.game.common.recipe.ModSimpleRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AVARecipeTypes {
	public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE, "ava");
	public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "ava");
	
	/**
	 * Each serializer is passed through a supplier, so its INSTANCE is not read while this class
	 * initialises.
	 */
	public static final ModRecipeType<ModSimpleRecipe, ModSimpleRecipe.Serializer> AVA_SIMPLE_RECIPE = ModRecipeType.create(RECIPE_TYPES, RECIPE_SERIALIZERS, "ava_simple_recipe", () -> ModSimpleRecipe.Serializer.INSTANCE);
	public static final ModRecipeType<GunPaintingRecipe, GunPaintingRecipe.Serializer> AVA_PAINTING_RECIPE = ModRecipeType.create(RECIPE_TYPES, RECIPE_SERIALIZERS, "ava_painting_recipe", () -> GunPaintingRecipe.Serializer.INSTANCE);
}
