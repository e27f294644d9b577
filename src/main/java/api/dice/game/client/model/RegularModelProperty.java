package api.dice.game.client.model;

import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.prongon.data.Pair;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * The model data of one item, built by chained calls: display poses, the hands' idle poses, the run pose,
 * keyframed tracks (the item's, the left hand's, the right hand's), the sub-models and their quad
 * animators. Subclasses add their own tracks and copy them in {@link #copyTo}.
 */
public abstract class RegularModelProperty<I extends Item, V extends IModelVariables<?>, S extends ISubModels<I>, P extends RegularModelProperty<I, V, S, P>> {
	public final I item;
	/** The model's pose for each display context; FIRST_PERSON_RIGHT_HAND is the first-person idle pose. */
	public final Map<ItemDisplayContext, Perspective> display = new EnumMap<>(ItemDisplayContext.class);
	/** The left and right hands' idle poses. */
	public Pair<Perspective, Perspective> handsIdle = Pair.of(new Perspective(), new Perspective());
	/** The run pose: the item's, then the left and right hands'. */
	public Pair<Perspective, Pair<Perspective, Perspective>> run = Pair.of(new Perspective(), Pair.of(new Perspective(), new Perspective()));
	/** The draw tracks: the item's, then the left and right hands'. */
	public Pair<Animations, Pair<Animations, Animations>> draw = tracks();
	public final List<S> subModels = new ArrayList<>();
	/** Each sub-model's quad animators, applied in order. */
	public final Map<S, List<QuadAnimator.Animator>> quadAnimators = new LinkedHashMap<>();
	public float bobScale = 1.0F;
	
	protected RegularModelProperty(I item) {
		this.item = item;
	}
	
	/** Three empty tracks: the item's, the left hand's and the right hand's. */
	protected static Pair<Animations, Pair<Animations, Animations>> tracks() {
		return Pair.of(Animations.of(), Pair.of(Animations.of(), Animations.of()));
	}
	
	@SuppressWarnings("unchecked")
	protected P self() {
		return (P) this;
	}
	
	public P display(ItemDisplayContext context, Perspective perspective) {
		display.put(context, perspective);
		return self();
	}
	
	public P leftHandsIdle(Perspective perspective) {
		handsIdle.setA(perspective);
		return self();
	}
	
	public P rightHandsIdle(Perspective perspective) {
		handsIdle.setB(perspective);
		return self();
	}
	
	public P run(Perspective perspective) {
		run.setA(perspective);
		return self();
	}
	
	public P runLeft(Perspective perspective) {
		run.getB().setA(perspective);
		return self();
	}
	
	public P runRight(Perspective perspective) {
		run.getB().setB(perspective);
		return self();
	}
	
	public P draw(Animations animations) {
		draw.setA(animations);
		return self();
	}
	
	public P drawLeft(Animations animations) {
		draw.getB().setA(animations);
		return self();
	}
	
	public P drawRight(Animations animations) {
		draw.getB().setB(animations);
		return self();
	}
	
	public P bobScale(float scale) {
		this.bobScale = scale;
		return self();
	}
	
	/** Sets the sub-models, replacing those set before. */
	@SafeVarargs
	public final P subModels(S... subModels) {
		this.subModels.clear();
		this.subModels.addAll(List.of(subModels));
		return self();
	}
	
	/** Adds an animator to the sub-model's. */
	public P quadAnim(S subModel, QuadAnimator.Animator animator) {
		quadAnimators.computeIfAbsent(subModel, s -> new ArrayList<>()).add(animator);
		return self();
	}
	
	/** Poses the sub-model by a keyframe track over the variable's value. */
	public P quadAnim(S subModel, V variable, Animations animations) {
		return quadAnim(subModel, new QuadAnimator.Animator.Keyframed(variable, animations));
	}
	
	/** A new property of the same kind for the item. */
	protected abstract P create(I item);
	
	/** A copy of this property for another item (a skin): the poses and tracks are copied, the animators shared. */
	public P copyFor(I item) {
		return copyTo(create(item));
	}
	
	/** Copies this property's data into the target and returns it; subclasses copy their own tracks too. */
	protected P copyTo(P target) {
		display.forEach((context, perspective) -> target.display.put(context, perspective.copy()));
		target.handsIdle = Pair.of(handsIdle.getA().copy(), handsIdle.getB().copy());
		target.run = Pair.of(run.getA().copy(), Pair.of(run.getB().getA().copy(), run.getB().getB().copy()));
		target.draw = copy(draw);
		target.subModels.clear();
		target.subModels.addAll(subModels);
		quadAnimators.forEach((subModel, animators) -> target.quadAnimators.put(subModel, new ArrayList<>(animators)));
		target.bobScale = bobScale;
		return target;
	}
	
	protected static Pair<Animations, Pair<Animations, Animations>> copy(Pair<Animations, Pair<Animations, Animations>> tracks) {
		return Pair.of(tracks.getA().copy(), Pair.of(tracks.getB().getA().copy(), tracks.getB().getB().copy()));
	}
}
