/*
 * Sets up a generic item-animation editor for throwable item models and dumps the edited values to
 * the console as source text. Six static modes describe how the base editor reads tracks from a
 * RegularProjectileModelProperty. IDLE and RUN hold one static pose each, with setters that write
 * edits back. DRAW, PIN_OFF, THROW and TOSS expose whole item/left/right animation triples.
 * getModes registers all six, and print formats the shared property field according to the mode it
 * receives.
 */
package dice.ava.client.gui.anim;

import api.dice.game.client.animation.Perspective;
import api.dice.game.client.screen.ItemAnimatingGUI;

import com.google.common.collect.ImmutableList;

import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.client.renderer.models.projectile.ProjectileModelVariables;
import dice.ava.client.renderer.models.projectile.ProjectileSubModels;
import dice.ava.client.renderer.models.projectile.RegularProjectileModelProperty;
import dice.ava.datagen.custom.models.items.ProjectileModelResourcesManager;
import dice.ava.item.projectile.ThrowableItem;
import dice.ava.status.ProjectileStatusManager;

import java.util.List;

import net.minecraft.world.item.ItemDisplayContext;

public class ProjectileAnimatingGUI extends ItemAnimatingGUI<ThrowableItem, ProjectileModelVariables, ProjectileSubModels, RegularProjectileModelProperty, ProjectileStatusManager, ProjectileModelResourcesManager> {
    public ProjectileAnimatingGUI() {
        super("ava", AVAItemModelTypes.PROJECTILE);
    }

    /**
     * Each branch compares the mode by identity with a static field, and there is no fallback, so
     * an unrecognised mode prints nothing. For the four animated modes, toCode receives the label
     * to print along with the three perspectives, and the label for THROW is spelled "thr0w" to
     * match the property field.
     */
    @Override
    protected void print(IMode<RegularProjectileModelProperty> mode, Perspective o, Perspective l, Perspective r) {
        if (mode == IDLE) {
            // The item line uses the o argument, while the two hand lines come from
            // property.handsIdle, each ending in a comma so the three lines can be pasted as
            // consecutive arguments.
            System.out.println(o.toCode() + ",");
            System.out.println(property.handsIdle.getA().toCode() + ",");
            System.out.println(property.handsIdle.getB().toCode() + ",");
        }
        if (mode == RUN) {
            System.out.println(".run(" + property.run.getA().toCode() + ")");
            System.out.println(".runLeft(" + property.run.getB().getA().toCode() + ")");
            System.out.println(".runRight(" + property.run.getB().getB().toCode() + ")");
        }
        if (mode == DRAW) {
            System.out.println(property.draw.getA().toCode("draw", o, l, r));
            System.out.println(property.draw.getB().getA().toCode("drawLeft", o, l, r));
            System.out.println(property.draw.getB().getB().toCode("drawRight", o, l, r));
        }
        if (mode == PIN_OFF) {
            System.out.println(property.pinOff.getA().toCode("pinOff", o, l, r));
            System.out.println(property.pinOff.getB().getA().toCode("pinOffLeft", o, l, r));
            System.out.println(property.pinOff.getB().getB().toCode("pinOffRight", o, l, r));
        }
        if (mode == THROW) {
            System.out.println(property.thr0w.getA().toCode("thr0w", o, l, r));
            System.out.println(property.thr0w.getB().getA().toCode("thr0wLeft", o, l, r));
            System.out.println(property.thr0w.getB().getB().toCode("thr0wRight", o, l, r));
        }
        if (mode == TOSS) {
            System.out.println(property.toss.getA().toCode("toss", o, l, r));
            System.out.println(property.toss.getB().getA().toCode("tossLeft", o, l, r));
            System.out.println(property.toss.getB().getB().toCode("tossRight", o, l, r));
        }
    }

    /**
     * The getters turn the right-hand first-person display and the two idle hand poses into
     * animation lists. If the display entry is missing, a new Perspective takes its place. Each
     * setter keeps only the first element's target3f, so an edit must supply at least one element.
     */
    public static final ModeImpl<ProjectileModelVariables, RegularProjectileModelProperty> IDLE =
            new ModeImpl<>(
                    ProjectileModelVariables.IDLE,
                    p -> ItemAnimatingGUI.perspectiveToAnimations(p.display.getOrDefault(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new Perspective())),
                    p -> perspectiveToAnimations(p.handsIdle.getA()),
                    p -> perspectiveToAnimations(p.handsIdle.getB()),
                    (p, a) -> p.display(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, a.get(0).target3f),
                    (p, a) -> p.leftHandsIdle(a.get(0).target3f),
                    (p, a) -> p.rightHandsIdle(a.get(0).target3f));

    /**
     * Left and right come from the nested pair in run, so run.getB() must be non-null for both the
     * getters and the setters.
     */
    public static final ModeImpl<ProjectileModelVariables, RegularProjectileModelProperty> RUN =
            new ModeImpl<>(
                    ProjectileModelVariables.RUN,
                    p -> perspectiveToAnimations(p.run.getA()),
                    p -> perspectiveToAnimations(p.run.getB().getA()),
                    p -> perspectiveToAnimations(p.run.getB().getB()),
                    (p, a) -> p.run.setA(a.get(0).target3f),
                    (p, a) -> p.run.getB().setA(a.get(0).target3f),
                    (p, a) -> p.run.getB().setB(a.get(0).target3f));

    /**
     * A single function returns the property's draw triple, letting the base editor work on the
     * existing tracks directly rather than through setters.
     */
    public static final ModeImpl<ProjectileModelVariables, RegularProjectileModelProperty> DRAW =
            new ModeImpl<>(
                    ProjectileModelVariables.DRAW,
                    p -> p.draw);

    /**
     * PIN_OFF, THROW and TOSS follow the same one-function pattern as DRAW, each pointing at its
     * own triple field.
     */
    public static final ModeImpl<ProjectileModelVariables, RegularProjectileModelProperty> PIN_OFF =
            new ModeImpl<>(
                    ProjectileModelVariables.PIN_OFF,
                    p -> p.pinOff);

    public static final ModeImpl<ProjectileModelVariables, RegularProjectileModelProperty> THROW =
            new ModeImpl<>(
                    ProjectileModelVariables.THROW,
                    p -> p.thr0w);

    public static final ModeImpl<ProjectileModelVariables, RegularProjectileModelProperty> TOSS =
            new ModeImpl<>(
                    ProjectileModelVariables.TOSS,
                    p -> p.toss);

    /**
     * All six modes listed here have a matching branch in print. Adding a mode means extending
     * both places, or its values will not be printed.
     */
    @Override
    protected List<IMode<RegularProjectileModelProperty>> getModes() {
        return ImmutableList.of(IDLE, RUN, DRAW, PIN_OFF, THROW, TOSS);
    }
}
