package api.dice.game.client.model;

import api.dice.game.client.animation.Perspective;
import api.dice.game.client.render.ModRenderUtil;
import api.dice.game.common.item.AnimatedItem;
import api.dice.game.common.item.ItemStatusManager;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

/**
 * The baked model of one animated item stack, made each frame by the type's model getter. Subclasses fill
 * {@link #variables} (ticks into each action) in their constructor and pose the view in
 * {@link #modifyPerspective}. The quads are the original model's plus each sub-model's, moved by the
 * property's quad animators at the variables' values. The last pose pushed is
 * kept ({@link #getLastPerspective()}).
 */
public abstract class ModBakedItemModel<I extends AnimatedItem<I>, V extends IModelVariables<?>, S extends ISubModels<I>, P extends RegularModelProperty<I, ?, ?, P>, M extends ItemStatusManager<I>> implements BakedModel {
	protected final ModItemModelTypes<I, V, S, P, M, ?> type;
	protected final BakedModel origin;
	protected final ItemStack stack;
	protected final I item;
	@Nullable
	protected final ClientLevel level;
	@Nullable
	protected final LivingEntity entity;
	protected final P properties;
	protected final M manager;
	/** Each variable's value, in ticks; a variable not put counts as 0. */
	protected final Map<V, Integer> variables = new HashMap<>();
	protected boolean useSimpleModel;
	@Nullable
	private Perspective lastPerspective;
	
	/** The item's generated property is used, or an empty one when it has none; a null origin stands for the missing model. */
	@SuppressWarnings("unchecked")
	public ModBakedItemModel(ModItemModelTypes<I, V, S, P, M, ?> type, BakedModel origin, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity) {
		this.type = type;
		// ModItemModels caches static models made before the original is known: those stand on the missing model.
		this.origin = origin != null ? origin : Minecraft.getInstance().getModelManager().getMissingModel();
		this.stack = stack;
		this.item = (I) stack.getItem();
		this.level = level;
		this.entity = entity;
		P property = type.getModel(item);
		this.properties = property == null ? type.constructProperty(item) : property;
		this.manager = type.getStatusManager();
	}
	
	/** With the simple model the sub-models are taken at their simple locations and not animated. */
	public ModBakedItemModel<I, V, S, P, M> setUseSimpleModel(boolean simple) {
		this.useSimpleModel = simple;
		return this;
	}
	
	/** Each sub-model's location mapped to that of its simple model (the same path ending in "_simple"). */
	@SuppressWarnings("unchecked")
	public Map<ModelResourceLocation, ModelResourceLocation> getAdditionalModels() {
		Map<ModelResourceLocation, ModelResourceLocation> models = new HashMap<>();
		for (Object subModel : properties.subModels) {
			ModelResourceLocation location = ((S) subModel).generateFor(item);
			if (location != null)
				models.put(location, new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath(location.id().getNamespace(), location.id().getPath() + "_simple"), location.variant()));
		}
		return models;
	}
	
	/**
	 * The property's pose for the context (else the original model's transform) goes to
	 * {@link #modifyPerspective}, which pushes it onto the pose.
	 */
	@Override
	public BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
		Perspective perspective = properties.display.get(context);
		if (perspective == null) {
			ItemTransform transform = origin.getTransforms().getTransform(context);
			perspective = new Perspective(transform.rotation, new Vector3f(transform.translation).mul(16), transform.scale);
		}
		return modifyPerspective(new Vector3f(perspective.rotation), new Vector3f(perspective.translation), new Vector3f(perspective.scale), context, pose);
	}
	
	/** Poses the view for the context (the vectors may be changed in place) and pushes it; by default pushes it as it is. */
	public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemDisplayContext type, PoseStack mat) {
		return push(rotation, translation, scale, mat);
	}
	
	/** Sets the vectors to the perspective's. */
	protected void copy(Perspective perspective, Vector3f rotation, Vector3f translation, Vector3f scale) {
		rotation.set(perspective.rotation);
		translation.set(perspective.translation);
		scale.set(perspective.scale);
	}
	
	/** Applies the pose (translation in pixels, rotation in degrees, scale) to the pose stack, keeps it and returns this model. */
	protected BakedModel push(Vector3f rotation, Vector3f translation, Vector3f scale, PoseStack mat) {
		lastPerspective = new Perspective(rotation, translation, scale);
		ModRenderUtil.applyPerspectiveToPoseStack(mat, lastPerspective);
		return this;
	}
	
	/** The original model's quads for the side, then each sub-model's that is added, animated. */
	@SuppressWarnings("unchecked")
	@Override
	public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
		List<BakedQuad> quads = new ArrayList<>(origin.getQuads(state, side, random));
		Map<ModelResourceLocation, ModelResourceLocation> simple = useSimpleModel ? getAdditionalModels() : Map.of();
		for (Object o : properties.subModels) {
			S subModel = (S) o;
			ModelResourceLocation location = subModel.generateFor(item);
			if (location == null || !shouldAddSubModel(subModel))
				continue;
			if (useSimpleModel)
				location = simple.get(location);
			List<BakedQuad> subQuads = Minecraft.getInstance().getModelManager().getModel(location).getQuads(state, side, random);
			List<QuadAnimator.Animator> animators = properties.quadAnimators.get(subModel);
			quads.addAll(useSimpleModel || animators == null ? subQuads : QuadAnimator.animate(subQuads, animators, variables));
		}
		return quads;
	}
	
	/** Whether the sub-model's quads are part of the model now; by default those added by default. */
	protected boolean shouldAddSubModel(S subModel) {
		return subModel.addedToModelByDefault();
	}
	
	/** The pose last pushed by {@link #push}, or null. */
	@Nullable
	public Perspective getLastPerspective() {
		return lastPerspective;
	}
	
	@Override
	public boolean usesBlockLight() {
		return origin.usesBlockLight();
	}
	
	@Override
	public ItemTransforms getTransforms() {
		return origin.getTransforms();
	}
	
	@Override
	public ItemOverrides getOverrides() {
		return ItemOverrides.EMPTY;
	}
}
