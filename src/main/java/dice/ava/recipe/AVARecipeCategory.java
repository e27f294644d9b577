/*
 * Defines the string category keys that recipes are tagged with, groups them by the crafting
 * station that handles them, and builds a cache that maps each master gun to its painting recipes.
 * The first call to getGunPaintingRecipeMap fills a shared static map from every gun that has a
 * skin, and later calls return copies of that map. The predicates at the end route a category to
 * the crafting, colouring or builder station.
 */
package dice.ava.recipe;

import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModSimpleRecipe;

import com.google.common.collect.ImmutableList;

import dice.ava.item.AVAItemSkins;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;

public class AVARecipeCategory {
	public static final String AMMO = "ammo";
	public static final String POINTMAN = "pointman";
	public static final String RIFLEMAN = "rifleman";
	public static final String SNIPER = "sniper";
	public static final String SECONDARY = "secondary";
	public static final String MELEE = "melee";
	public static final String PROJECTILE = "projectile";
	public static final String SPECIAL_WEAPON = "special_weapon";
	public static final String ARMOUR = "armour";
	public static final String BLOCK = "block";
	public static final String MISC = "misc";
	public static final String SKIN = "skin";
	public static final String BUILDER = "builder";
	public static final String ATTACHMENT = "attachment";
	/**
	 * EMPTY holds the same string as ATTACHMENT, so any check for one also matches the other.
	 */
	public static final String EMPTY = ATTACHMENT;
	
	/**
	 * Cache keyed by master gun item, where each list holds the strip recipe first and then one
	 * recipe per painted variant; it is filled only by getGunPaintingRecipeMap.
	 */
	private static final Map<Item, List<ModSimpleRecipe>> GUN_PAINTING_RECIPE_MAP = new HashMap<>();
	
	public static Map<Item, List<ModSimpleRecipe>> getGunPaintingRecipeMap() {
		// The cache is filled only while it is empty, so if no gun has a skin the loop runs again
		// on every call.
		if(GUN_PAINTING_RECIPE_MAP.isEmpty()) {
			for(AVAGunItem gun: AVAItems.getAllGuns()) {
				AVAItemSkins skin = gun.getSkin();
				if(skin != null) {
					List<CountedIngredient> ingredients = skin.getIngredients();
					// Each master gun's list starts with the recipe that strips its paint back to the master
					GUN_PAINTING_RECIPE_MAP.computeIfAbsent(gun.getMaster(), item -> new ArrayList<ModSimpleRecipe>() {{
						add(ModSimpleRecipe.simple(AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), AVARecipeCategory.SKIN, gun.getMaster().getDefaultInstance(), CountedIngredient.counted(AVAItems.ACETONE_SOLUTION)));
					}}).add(ModSimpleRecipe.simple(AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), AVARecipeCategory.SKIN, gun.getDefaultInstance(), ingredients));
				}
			}
		}
		// Returns a new HashMap so callers cannot add or remove cache keys, but the recipe lists
		// inside are the same list objects as in the cache.
		return new HashMap<>(GUN_PAINTING_RECIPE_MAP);
	}
	
	/**
	 * SKIN, BUILDER and ATTACHMENT are left out, so those categories are not crafted at the AVA
	 * crafting station.
	 */
	public static final List<String> AVA_CRAFTINGS = ImmutableList.of(
		AMMO,
		POINTMAN, RIFLEMAN, SNIPER, SECONDARY, MELEE, PROJECTILE, SPECIAL_WEAPON,
		ARMOUR, BLOCK, MISC
	);
	public static boolean craftByAVACrafting(String category) { return AVA_CRAFTINGS.contains(category); }
	/**
	 * equals is called on the argument, so a null category throws NullPointerException here and in
	 * craftByAVABuilders.
	 */
	public static boolean craftByAVAColouring(String category) { return category.equals(SKIN); }
	public static boolean craftByAVABuilders(String category) { return category.equals(BUILDER); }
}
