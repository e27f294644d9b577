/*
 * Sets up a generic item-animation editor for melee weapon models and prints the edited values as
 * source text. Each of the five static modes tells the base editor how to read animation tracks
 * from a RegularMeleeModelProperty. IDLE and RUN also say how to write one edited pose back into
 * it. getModes hands the modes to the base class, and print turns the shared property field into
 * console lines for whichever mode it is given.
 */
package dice.ava.client.gui.anim;

import api.dice.game.client.animation.Perspective;
import api.dice.game.client.screen.ItemAnimatingGUI;

import com.google.common.collect.ImmutableList;

import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.client.renderer.models.melee.MeleeModelVariables;
import dice.ava.client.renderer.models.melee.MeleeSubModels;
import dice.ava.client.renderer.models.melee.RegularMeleeModelProperty;
import dice.ava.datagen.custom.models.items.MeleeModelResourcesManager;
import dice.ava.item.weapon.AVAMeleeItem;
import dice.ava.status.MeleeStatusManager;

import java.util.List;

import net.minecraft.world.item.ItemDisplayContext;

public class MeleeAnimatingGUI extends ItemAnimatingGUI<AVAMeleeItem, MeleeModelVariables, MeleeSubModels, RegularMeleeModelProperty, MeleeStatusManager, MeleeModelResourcesManager> {
    public MeleeAnimatingGUI() {
        super("ava", AVAItemModelTypes.MELEES);
    }

    /**
     * The mode is matched by reference against the static instances, so only these exact objects
     * produce output and any other mode prints nothing. IDLE and RUN emit bare vectors,
     * comma-terminated or wrapped as .run/.runLeft/.runRight calls. The animated modes let each
     * track's toCode build a named line from the three perspectives passed in.
     */
    @Override
    protected void print(IMode<RegularMeleeModelProperty> mode, Perspective o, Perspective l, Perspective r) {
        if (mode == IDLE) {
            // The item pose comes from the o argument rather than from property.display, while
            // both hand poses are read from property.handsIdle.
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
        if (mode == ATTACK_LIGHT) {
            System.out.println(property.attackLight.getA().toCode("attackLight", o, l, r));
            System.out.println(property.attackLight.getB().getA().toCode("attackLightLeft", o, l, r));
            System.out.println(property.attackLight.getB().getB().toCode("attackLightRight", o, l, r));
        }
        if (mode == ATTACK_HEAVY) {
            System.out.println(property.attackHeavy.getA().toCode("attackHeavy", o, l, r));
            System.out.println(property.attackHeavy.getB().getA().toCode("attackHeavyLeft", o, l, r));
            System.out.println(property.attackHeavy.getB().getB().toCode("attackHeavyRight", o, l, r));
        }
    }

    /**
     * A static pose: each getter wraps one Perspective as an animation list, and each setter
     * stores only the first entry's target3f, so the list must hold at least one element. If no
     * first-person right-hand display is present, a fresh Perspective is used instead.
     */
    public static final ModeImpl<MeleeModelVariables, RegularMeleeModelProperty> IDLE =
            new ModeImpl<>(
                    MeleeModelVariables.IDLE,
                    p -> ItemAnimatingGUI.perspectiveToAnimations(p.display.getOrDefault(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new Perspective())),
                    p -> perspectiveToAnimations(p.handsIdle.getA()),
                    p -> perspectiveToAnimations(p.handsIdle.getB()),
                    (p, a) -> p.display(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, a.get(0).target3f),
                    (p, a) -> p.leftHandsIdle(a.get(0).target3f),
                    (p, a) -> p.rightHandsIdle(a.get(0).target3f));

    /**
     * Same single-pose pattern as IDLE, but item, left and right map to run's A and to the A and B
     * of its nested pair.
     */
    public static final ModeImpl<MeleeModelVariables, RegularMeleeModelProperty> RUN =
            new ModeImpl<>(
                    MeleeModelVariables.RUN,
                    p -> perspectiveToAnimations(p.run.getA()),
                    p -> perspectiveToAnimations(p.run.getB().getA()),
                    p -> perspectiveToAnimations(p.run.getB().getB()),
                    (p, a) -> p.run.setA(a.get(0).target3f),
                    (p, a) -> p.run.getB().setA(a.get(0).target3f),
                    (p, a) -> p.run.getB().setB(a.get(0).target3f));

    /**
     * Animated modes pass the property's whole item/left/right track triple and take no separate
     * setters.
     */
    public static final ModeImpl<MeleeModelVariables, RegularMeleeModelProperty> DRAW =
            new ModeImpl<>(
                    MeleeModelVariables.DRAW,
                    p -> p.draw);

    public static final ModeImpl<MeleeModelVariables, RegularMeleeModelProperty> ATTACK_LIGHT =
            new ModeImpl<>(
                    MeleeModelVariables.ATTACK_LIGHT,
                    p -> p.attackLight);

    public static final ModeImpl<MeleeModelVariables, RegularMeleeModelProperty> ATTACK_HEAVY =
            new ModeImpl<>(
                    MeleeModelVariables.ATTACK_HEAVY,
                    p -> p.attackHeavy);

    /**
     * print handles exactly these five modes, so a mode added to this list needs its own branch
     * there or nothing is printed for it.
     */
    @Override
    protected List<IMode<RegularMeleeModelProperty>> getModes() {
        return ImmutableList.of(IDLE, RUN, ATTACK_LIGHT, ATTACK_HEAVY, DRAW);
    }
}
