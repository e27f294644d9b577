/*
 * Keeps a per-item map of model properties that subclasses fill in generate(), which runs once at
 * construction and again on each resource reload. Entries are added through put, which builds a
 * property from the model type, or through copyFrom, which clones another item's property.
 */
package api.dice.game.client.model;

import api.dice.game.client.animation.Perspective;
import api.dice.game.common.item.AnimatedItem;
import api.prongon.func.QuadFunction;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.neoforge.registries.DeferredItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ModItemModelResourcesManager<I extends AnimatedItem<I>, S extends ISubModels<I>, P extends RegularModelProperty<I,?,S,P>> implements ResourceManagerReloadListener{

	public final ModItemModelTypes<I,?,?,P,?,?> type;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ModItemModelResourcesManager.class);
	
	protected final Map<I, P> modelProperties;
	
	public ModItemModelResourcesManager(ModItemModelTypes<I,?,?,P,?,?> type) {
		this.type = type;
		modelProperties = new HashMap<>();
		generate();
	}
	
	public Map<I, P> getModelProperties(){
		return modelProperties;
	}
	
	public abstract void generate();
	
	/**
	 * Sets the first-person right-hand display and both idle perspectives on a fresh property,
	 * then stores whatever the function returns for it, given the same perspectives.
	 */
	public void put(DeferredItem<Item> item, Perspective fpRight, Perspective leftHandIdle, Perspective rightHandIdle, QuadFunction<P,Perspective, Perspective, Perspective, P> property) {
		// item.get() must be an AnimatedItem, or this cast throws ClassCastException.
		P p = type.constructProperty((I) item.get());
		p.display(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, fpRight);
		p.leftHandsIdle(leftHandIdle);
		p.rightHandsIdle(rightHandIdle);
		this.modelProperties.put((I) item.get(), property.apply(p, fpRight, leftHandIdle, rightHandIdle));
	}
	
	/**
	 * The master must already be in the map; otherwise get returns null and copyFor throws.
	 */
	protected void copyFrom(Supplier<Item> item, Supplier<Item> master) {this.modelProperties.put((I) item.get(), this.modelProperties.get(master.get()).copyFor((I) item.get()));}
	/**
	 * Same as above, but also sets the given sub-models on the copy.
	 */
	protected void copyFrom(Supplier<Item> item, Supplier<Item> master, S... subModels) {this.modelProperties.put((I) item.get(), this.modelProperties.get(master.get()).copyFor((I) item.get()).subModels(subModels));}

	@Override
	public void onResourceManagerReload(ResourceManager resourceManager) {
		LOGGER.info("Reloading " + type.name + " model resources");
		generate();
	}
	
	
}
