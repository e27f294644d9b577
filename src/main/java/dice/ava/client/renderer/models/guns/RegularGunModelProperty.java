package dice.ava.client.renderer.models.guns;

import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.dice.game.client.model.QuadAnimator.Animator.Translator;
import api.dice.game.client.model.QuadAnimator.Animator.Vanisher;
import api.dice.game.client.model.QuadAnimator.Motion;
import api.dice.game.client.model.RegularModelProperty;
import api.prongon.data.Pair;

import dice.ava.item.gun.AVAGunItem;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;

/**
 * A gun's model data: besides the base's poses and draw, the reload and fire tracks (the item's, then
 * the left and right hands'), the hands' silencer tracks, and the poses with the silencer being fitted
 * and while aiming (null when the gun has none).
 */
public class RegularGunModelProperty extends RegularModelProperty<AVAGunItem, GunModelVariables, GunSubModels, RegularGunModelProperty> {
    public Pair<Animations, Pair<Animations, Animations>> reload = tracks();
    public Pair<Animations, Pair<Animations, Animations>> fire = tracks();
    /** Only the hands' tracks (B) are used. */
    public Pair<Animations, Pair<Animations, Animations>> silencer = tracks();
    @Nullable
    public Perspective silencerPos, aimingPos;

    public RegularGunModelProperty(AVAGunItem item) {
        super(item);
    }

    public RegularGunModelProperty reload(Animations animations) {
        reload.setA(animations);
        return this;
    }

    public RegularGunModelProperty reloadLeft(Animations animations) {
        reload.getB().setA(animations);
        return this;
    }

    public RegularGunModelProperty reloadRight(Animations animations) {
        reload.getB().setB(animations);
        return this;
    }

    public RegularGunModelProperty fire(Animations animations) {
        fire.setA(animations);
        return this;
    }

    public RegularGunModelProperty fireLeft(Animations animations) {
        fire.getB().setA(animations);
        return this;
    }

    public RegularGunModelProperty fireRight(Animations animations) {
        fire.getB().setB(animations);
        return this;
    }

    public RegularGunModelProperty silencerLeft(Animations animations) {
        silencer.getB().setA(animations);
        return this;
    }

    public RegularGunModelProperty silencerRight(Animations animations) {
        silencer.getB().setB(animations);
        return this;
    }

    public RegularGunModelProperty silencerPos(Perspective perspective) {
        silencerPos = perspective;
        return this;
    }

    public RegularGunModelProperty aimingPos(Perspective perspective) {
        aimingPos = perspective;
        return this;
    }

    /**
     * Moves the sub-model each distance (pixels) towards its direction over the variable's ticks from
     * to to, holds it there until back and returns it by end.
     */
    public RegularGunModelProperty quadAnimT(GunSubModels subModel, GunModelVariables variable, int from, int to, int back, int end, Map<Direction, Float> distances) {
        distances.forEach((direction, distance) -> quadAnim(subModel, new Translator(Motion.TO, variable, distance, from, to, direction))
                .quadAnim(subModel, new Translator(Motion.CONSTANT, variable, distance, to, back, direction))
                .quadAnim(subModel, new Translator(Motion.FROM, variable, distance, back, end, direction)));
        return this;
    }

    /** The muzzle flash shows on the shot's tick and the next only. */
    public RegularGunModelProperty quadAnimFire() {
        return quadAnim(GunSubModels.FIRE, new Vanisher(Motion.CONSTANT, GunModelVariables.FIRE_TICKS, 0, 0))
                .quadAnim(GunSubModels.FIRE, new Vanisher(Motion.CONSTANT, GunModelVariables.FIRE_TICKS, 3, Integer.MAX_VALUE));
    }

    /** The silencer shows only while fitted. */
    public RegularGunModelProperty quadAnimSilencer() {
        return quadAnim(GunSubModels.SILENCER, new Vanisher(Motion.CONSTANT, GunModelVariables.SILENCER_INSTALLED, 0, 0));
    }

    /** The slide goes back the distance (pixels) on the shot's tick and returns over the next two. */
    public RegularGunModelProperty quadAnimSlide(float distance) {
        return quadAnim(GunSubModels.SLIDE, new Translator(Motion.TO, GunModelVariables.FIRE_TICKS, distance, 0, 1, Direction.SOUTH))
                .quadAnim(GunSubModels.SLIDE, new Translator(Motion.FROM, GunModelVariables.FIRE_TICKS, distance, 1, 3, Direction.SOUTH));
    }

    @Override
    protected RegularGunModelProperty create(AVAGunItem item) {
        return new RegularGunModelProperty(item);
    }

    @Override
    protected RegularGunModelProperty copyTo(RegularGunModelProperty target) {
        super.copyTo(target);
        target.reload = copy(reload);
        target.fire = copy(fire);
        target.silencer = copy(silencer);
        target.silencerPos = silencerPos == null ? null : silencerPos.copy();
        target.aimingPos = aimingPos == null ? null : aimingPos.copy();
        return target;
    }
}
