package api.dice.game.client.model;

import api.prongon.data.EitherPair;
import api.prongon.data.Pair;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ModelEvent;

public class ModItemModels{
	private final String id;
	private final Map<Item, BakedModel> originalModels;
	private final Map<Item, EitherPair<ModBakedItemModel<?,?,?,?,?>>> staticModels;
	private final Map<Item,ModelGetter> modelGetters;
	private final Map<Item,ModelResourceLocation> simpleModels;
	private final Map<ModelResourceLocation,ModelResourceLocation> simpleSubModels;
	private final Map<Item,ModelResourceLocation> textureModels;
	
	public ModItemModels(String id) {
		this.id = id;
		originalModels = new HashMap<Item, BakedModel>();
		staticModels = new HashMap<Item, EitherPair<ModBakedItemModel<?,?,?,?,?>>>();
		modelGetters = new HashMap<Item,ModelGetter>();
		simpleModels = new HashMap<Item,ModelResourceLocation>();
		simpleSubModels = new HashMap<ModelResourceLocation,ModelResourceLocation>();
		textureModels = new HashMap<Item,ModelResourceLocation>();
		// setModels() runs before a subclass constructor body, so overrides must not rely on
		// subclass fields.
		populateModels();
	}
	
	/** Return the map containing each registered item model. All models must be placed in this map via the setModel() function.*/
	public Map<Item,ModelGetter> getModelGetters(){
		return this.modelGetters;
	}
	
	/**<p>First calls clear() to clear all data, then registers all models with setModels().</p>*/
	protected final void populateModels() {
		// Clearing first makes a repeated populate start from empty maps.
		clear();
		setModels();
	}
	/** Clear all data in the specified maps.*/
	protected void clear() {
		originalModels.clear();
		staticModels.clear();
		modelGetters.clear();
		simpleModels.clear();
		simpleSubModels.clear();
		textureModels.clear();
	}
	
	/** Clear all static models that have been cached. */
	public void clearStaticModels() {
		// Cached pairs are rebuilt on the next getStaticModel() call.
		staticModels.clear();
	}
	
	/** Register all of the item models that this object governs. */
	public void setModels() {}
	
	/**<p>Add all simple models to the game.</p>*/
	public void addSimpleModels(ModelEvent.RegisterAdditional event) {}
	
	public void addSimpleModel(ModelEvent.RegisterAdditional event,Item item, boolean simple, boolean texture) {
		if(simple) {
			ModelResourceLocation loc = getSimpleRLFor(item);
			// getSimpleRLFor() is @Nullable. A null location registers and records nothing.
			if(loc != null) {
				event.register(loc);
				simpleModels.put(item,loc);
			}
		}
		if(texture) {
			ModelResourceLocation loc = getTextureRLFor(item);
			if(loc != null) {
				event.register(loc);
				textureModels.put(item,loc);
			}
		}
	}
	
	public ModelResourceLocation getSimpleModel(Item item) {
		return simpleModels.get(item);
	}
	
	public ModelResourceLocation getSimpleSubModel(ModelResourceLocation location) {
		return simpleSubModels.get(location);
	}
	
	public ModelResourceLocation getTextureModel(Item item) {
		return textureModels.get(item);
	}
	
	/** <p>Go through each item that has a registered model getter and insert the custom model that will get the correct model based upon the input item stack.</p>*/
	public void replaceModels(ModelEvent.ModifyBakingResult event) {
		// Items whose original model is missing keep their baked model unchanged.
		modelGetters.forEach((i,m)->replaceModel(event,i));
	}
	
	public void addAdditionalModels(ModelEvent.RegisterAdditional event) {
		// Builds each item's static pair, which is cached, and registers every additional model
		// with its simple counterpart. If replaceModels has not run yet, the getter receives a
		// null original model, and that result stays cached until clearStaticModels().
		modelGetters.keySet().forEach(i-> getStaticModel(i, false).getAdditionalModels().forEach((model,simpleModel)->{event.register(model); event.register(simpleModel); ModItemModels.this.simpleSubModels.put(model,simpleModel);}));
	}
	
	/** <p>Set the model getter for the specified item. This function should be called from setModels().</p>*/
	protected void setModel(Item item, ModelGetter model) {
		// A second call for the same item replaces the earlier getter.
		this.modelGetters.put(item, model);
	}
	
	public ModBakedItemModel<?,?,?,?,?> getStaticModel(Item item, boolean simple){
		//Create a new ItemStack
		ItemStack stack = new ItemStack(item);
		
		//Create the model if it doesnt already exist
		if(!staticModels.containsKey(item)) {
			// Every item reaching here needs a getter, or this throws. Both models come from a
			// fresh stack with null level and entity, and only the first is flagged simple.
			staticModels.put(item,(Pair.<ModBakedItemModel<?,?,?,?,?>,ModBakedItemModel<?,?,?,?,?>>either(
							modelGetters.get(item).getModel(originalModels.get(item),stack,null,null).setUseSimpleModel(true),
							modelGetters.get(item).getModel(originalModels.get(item),stack,null,null))));
		}
		
		//Return the model, simple or not simple
		return staticModels.get(item).apply(simple);
	}
	
	/** Wrap the original baked inventory model of the input item with a model that uses the item's model getter.
	 * Nothing is replaced if the item has no original model.
	 */
	protected final void replaceModel(ModelEvent.ModifyBakingResult event, Item item) {
			// Keyed by the item's registry id in the inventory variant.
			ModelResourceLocation modelLocation = ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(item));
			BakedModel origin = event.getModels().get(modelLocation);
			if (origin != null) {
				originalModels.put(item, origin);
				event.getModels().put(modelLocation, new BakedModelWrapper.Modded(origin,modelGetters.get(item)));
			}
	}
	
	/** Return if a model getter exists for the input item. */
	public boolean exists(Item item) {
		return modelGetters.containsKey(item);
	}
	
	@Nullable
	public ModelResourceLocation getSimpleRLFor(Item item) {
		String name = BuiltInRegistries.ITEM.getKey(item).getPath();
		// For id "mod" and item path "sword" this gives mod:item/sword/sword_simple.
		return ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath(id, "item/" + name + "/" + name + "_simple"));
	}
	
	public ModelResourceLocation getTextureRLFor(Item item) {
		String name = BuiltInRegistries.ITEM.getKey(item).getPath();
		// For id "mod" and item path "sword" this gives mod:item/sword/sword_texture.
		return ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath(id, "item/" + name + "/" + name + "_texture"));
	}
	
}
