/*
 * Groups simple skin recipes by master gun, so one recipe holds the master item and every recipe
 * that produces a painted variant of it. It never matches or assembles anything and serves only as
 * a container that can be saved and synced. fromRecipes builds these groups from a flat list, and
 * the Serializer converts them through a codec with "master" and "skins" fields and through a
 * network stream that writes the master item, a count and then each skin.
 */
package dice.ava.recipe;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.recipe.ModPlayerRecipeInput;
import api.dice.game.common.recipe.ModSimpleRecipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dice.ava.item.gun.AVAGunItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class GunPaintingRecipe implements Recipe<ModPlayerRecipeInput> {
	private final Item master;
	private final List<ModSimpleRecipe> skins;
	
	/**
	 * Used by the codec, which decodes the master as a registry holder and unwraps it here.
	 */
	public GunPaintingRecipe(Holder<Item> master, List<ModSimpleRecipe> skins) {
		this(master.value(), skins);
	}
	
	public GunPaintingRecipe(Item master, List<ModSimpleRecipe> skins) {
		this.master = master;
		this.skins = skins;
	}
	
	/**
	 * Example: skin recipes for two variants of gun A and one variant of gun B give two groups, A
	 * with two skins and B with one; results that are not AVAGunItem or have no skin are dropped.
	 */
	public static List<GunPaintingRecipe> fromRecipes(List<ModSimpleRecipe> recipes) {
		Map<Item, GunPaintingRecipe> map = new HashMap<>();
		recipes.stream().filter(r -> r.is(AVARecipeCategory.SKIN)).forEach(r -> {
			Item result = r.getResult();
			if(result instanceof AVAGunItem gun)
				if(gun.getSkin() != null)
					map.computeIfAbsent(gun.getMaster(), item -> new GunPaintingRecipe(item, new ArrayList<>())).getSkins().add(r);
		});
		List<GunPaintingRecipe> list = new ArrayList<>();
		// HashMap iteration order is unspecified, so the groups are sorted by master description
		// id to give a stable order.
		map.keySet().stream().sorted(Comparator.comparing(Item::getDescriptionId)).forEach(item -> list.add(map.get(item)));
		// Sorts in place, which works because every list here was created as an ArrayList by this
		// method.
		for(GunPaintingRecipe r: list) r.getSkins().sort(Comparator.comparing(s -> s.getResult().getDescriptionId()));
		return list;
	}
	
	public Item getMaster() { return master; }
	public List<ModSimpleRecipe> getSkins() { return skins; }
	
	/**
	 * Because matches is always false, the recipe manager never selects this recipe for crafting,
	 * and assemble and getResultItem return empty stacks.
	 */
	public boolean matches(ModPlayerRecipeInput input, Level level) { return false; }
	public ItemStack assemble(ModPlayerRecipeInput input, HolderLookup.Provider registries) { return ItemStack.EMPTY; }
	public boolean canCraftInDimensions(int width, int height) { return false; }
	public ItemStack getResultItem(HolderLookup.Provider registries) { return ItemStack.EMPTY; }
	public RecipeSerializer<?> getSerializer() { return GunPaintingRecipe.Serializer.INSTANCE; }
	public RecipeType<?> getType() { return AVARecipeTypes.AVA_PAINTING_RECIPE.type(); }
	
	public static class Serializer implements RecipeSerializer<GunPaintingRecipe> {
		public static final GunPaintingRecipe.Serializer INSTANCE = new GunPaintingRecipe.Serializer();
		
		/**
		 * The master is written as its built-in registry holder and read back through the Holder
		 * constructor.
		 */
		private static final MapCodec<GunPaintingRecipe> CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(
			ItemStack.ITEM_NON_AIR_CODEC.fieldOf("master").forGetter(recipe -> recipe.master.builtInRegistryHolder()),
			Codec.list(ModSimpleRecipe.Serializer.CODEC.codec()).fieldOf("skins").forGetter(recipe -> recipe.skins)
		).apply(instance, GunPaintingRecipe::new));
		
		public MapCodec<GunPaintingRecipe> codec() { return CODEC; }
		
		private static final StreamCodec<RegistryFriendlyByteBuf, GunPaintingRecipe> STREAM_CODEC = StreamCodec.of(GunPaintingRecipe.Serializer::toNetwork, GunPaintingRecipe.Serializer::fromNetwork);
		public StreamCodec<RegistryFriendlyByteBuf, GunPaintingRecipe> streamCodec() { return STREAM_CODEC; }
		
		/**
		 * The write order of master item, then skin count, then each skin must match the read
		 * order in fromNetwork.
		 */
		private static void toNetwork(RegistryFriendlyByteBuf buffer, GunPaintingRecipe recipe) {
			DataTypes.ITEM.write(buffer, recipe.master);
			DataTypes.INT.write(buffer, recipe.skins.size());
			for(ModSimpleRecipe skin: recipe.skins) ModSimpleRecipe.Serializer.toNetwork(buffer, skin);
		}
		
		private static GunPaintingRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
			Item master = DataTypes.ITEM.read(buffer);
			int size = DataTypes.INT.read(buffer);
			// The count read from the stream is used as the initial capacity, so a negative count
			// makes ArrayList throw IllegalArgumentException.
			List<ModSimpleRecipe> skins = new ArrayList<>(size);
			for(int i = 0; i < size; i++) skins.add(ModSimpleRecipe.Serializer.fromNetwork(buffer));
			return new GunPaintingRecipe(master, skins);
		}
	}
}
