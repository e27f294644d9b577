/*
 * Picks the mod's baked item model for a stack, given the original baked model; level and entity
 * may be null, as they are when static models are built.
 */
package api.dice.game.client.model;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ModelGetter{
	ModBakedItemModel<?,?,?,?,?> getModel(BakedModel originalModel, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity);
}
