/*
 * Parses "namespace:path#variant" text into a model resource location, with the literal "null"
 * giving null.
 */
package api.dice.game.client.model;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelUtil {
	public static ModelResourceLocation modelRLFromString(String str) {
		if(str.equals("null"))
			return null;
		else {
			// Without a '#', strs[1] throws.
			String[] strs = str.split("#");
			return new ModelResourceLocation(ResourceLocation.tryParse(strs[0]),strs[1]);
		}
	}
}
