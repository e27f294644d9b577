/*
 * Exposes a name, a status action, and whether that action exists while inactive.
 */
package api.dice.game.client.model;

import api.dice.game.common.item.ItemStatusManager;

public interface IModelVariables<S extends ItemStatusManager.IStatus>{
	
	boolean actionExistInactive();
	S getAction();
	String getName();
}
