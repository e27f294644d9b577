package api.dice.game.client.model;

import api.dice.game.common.item.AnimatedItem;
import api.dice.game.common.item.ItemStatusManager;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;

/**
 * One kind of animated item model (guns, melee weapons, ...): its items, how a property is made for an
 * item, the model getter that makes the baked model for a stack, the items' status manager and the
 * resources manager that holds the properties (built on first use, since it generates them at once).
 *
 * @param <I> the item, @param <V> the model variables, @param <S> the sub-models, @param <P> the property,
 * @param <M> the status manager, @param <R> the resources manager
 */
public class ModItemModelTypes<I extends AnimatedItem<I>, V extends IModelVariables<?>, S extends ISubModels<I>, P extends RegularModelProperty<I, ?, ?, P>, M extends ItemStatusManager<I>, R extends ModItemModelResourcesManager<I, ?, P>> {
	public final String name;
	private final Class<I> itemClass;
	private final Supplier<? extends List<? extends I>> items;
	private final Function<I, P> propertyConstructor;
	private final ModelGetter modelGetter;
	private final Supplier<M> statusManager;
	private final Function<ModItemModelTypes<I, V, S, P, M, R>, R> managerConstructor;
	@Nullable
	private R manager;
	
	public ModItemModelTypes(String name, Class<I> itemClass, Supplier<? extends List<? extends I>> items, Function<I, P> propertyConstructor, ModelGetter modelGetter, Supplier<M> statusManager, Function<ModItemModelTypes<I, V, S, P, M, R>, R> managerConstructor) {
		this.name = name;
		this.itemClass = itemClass;
		this.items = items;
		this.propertyConstructor = propertyConstructor;
		this.modelGetter = modelGetter;
		this.statusManager = statusManager;
		this.managerConstructor = managerConstructor;
	}
	
	/** The items of this kind (read when asked, so the registries are filled by then). */
	public List<? extends I> getItems() {
		return items.get();
	}
	
	public boolean isItem(Item item) {
		return itemClass.isInstance(item);
	}
	
	/** A new, empty property for the item. */
	public P constructProperty(I item) {
		return propertyConstructor.apply(item);
	}
	
	public ModelGetter getModelGetter() {
		return modelGetter;
	}
	
	public M getStatusManager() {
		return statusManager.get();
	}
	
	/** The resources manager, made (and so generated) on first use. */
	public R getModelManager() {
		if (manager == null)
			manager = managerConstructor.apply(this);
		return manager;
	}
	
	/** The item's generated property, or null when none is. */
	@Nullable
	public P getModel(I item) {
		return getModelManager().getModelProperties().get(item);
	}
	
	/** As getModel for any item; null for an item not of this kind. */
	@Nullable
	public P getModelUnsafe(Item item) {
		return isItem(item) ? getModel(itemClass.cast(item)) : null;
	}
}
