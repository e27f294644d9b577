/*
 * Describes a sub-model by resource name and default inclusion; generateFor returns null unless
 * overridden.
 */
package api.dice.game.client.model;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.item.Item;

public interface ISubModels<I extends Item>{
	
	public default ModelResourceLocation generateFor(I item) {return null;};
	boolean addedToModelByDefault();
	String getRLName();
}
