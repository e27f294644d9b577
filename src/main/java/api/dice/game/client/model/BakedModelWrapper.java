/*
 * Passes each baked-model call it overrides on to a wrapped model, so a subclass overrides only
 * what it changes. The nested subclass keeps the wrapped model's quads and transforms but gives
 * its own overrides, through which the game's item rendering gets the stack's model from a model
 * getter.
 */
package api.dice.game.client.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A baked model that gives the original's quads, transforms and overrides. */
public class BakedModelWrapper implements BakedModel {
	/**
	 * Set once; the quads, light flag and transforms always come from it.
	 */
	protected final BakedModel original;
	
	public BakedModelWrapper(BakedModel original) {
		this.original = original;
	}
	
	@Override
	public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
		return original.getQuads(state, side, random);
	}
	
	@Override
	public boolean usesBlockLight() {
		return original.usesBlockLight();
	}
	
	@Override
	public ItemTransforms getTransforms() {
		return original.getTransforms();
	}
	
	@Override
	public ItemOverrides getOverrides() {
		return original.getOverrides();
	}
	
	/** The item's model in place of its original: each stack resolves to the getter's model for it. */
	public static class Modded extends BakedModelWrapper {
		private final ItemOverrides overrides;
		
		public Modded(BakedModel original, ModelGetter getter) {
			super(original);
			// Made once per wrapper, so each getOverrides call returns the same object.
			this.overrides = new ItemOverrides() {
				@Override
				public BakedModel resolve(BakedModel model, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
					// The model and seed passed in are not used; the getter always gets the
					// wrapped original with the stack, level and entity.
					return getter.getModel(original, stack, level, entity);
				}
			};
		}
		
		@Override
		public ItemOverrides getOverrides() {
			return overrides;
		}
	}
}
