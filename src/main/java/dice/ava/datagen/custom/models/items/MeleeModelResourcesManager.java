/*
 * Supplies the melee weapons' model data to the item model type, whose constructor is passed up to
 * ModItemModelResourcesManager. generate registers the field knife with three base perspectives
 * and a builder lambda. The lambda adds a bob scale, running poses, and keyframed draw,
 * light-attack and heavy-attack tracks. Each track's last keyframe sits on the MeleeStatusManager
 * constant that times that action (DRAW_TIME, ATTACK_LIGHT_TIME, ATTACK_HEAVY_TIME), and the
 * stab's forward pose sits on HEAVY_HIT_TICK. Changing those timings therefore moves the
 * animations with them.
 */
package dice.ava.datagen.custom.models.items;

import api.dice.game.client.animation.Animation;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.dice.game.client.model.ModItemModelResourcesManager;
import api.dice.game.client.model.ModItemModelTypes;

import dice.ava.client.renderer.models.melee.MeleeSubModels;
import dice.ava.client.renderer.models.melee.RegularMeleeModelProperty;
import dice.ava.item.AVAItems;
import dice.ava.item.weapon.AVAMeleeItem;
import dice.ava.status.MeleeStatusManager;

/**
 * The melee weapons' model data: the knife held in the right hand, its draw (12 ticks), light slash
 * (10 ticks) and heavy stab (20 ticks, striking at tick 7), as MeleeStatusManager times them.
 */
public class MeleeModelResourcesManager extends ModItemModelResourcesManager<AVAMeleeItem, MeleeSubModels, RegularMeleeModelProperty> {

    /**
     * The type is only handed to the base class; all model data is added later, in generate.
     */
    public MeleeModelResourcesManager(ModItemModelTypes<AVAMeleeItem, ?, ?, RegularMeleeModelProperty, ?, ?> type) {
        super(type);
    }

    /**
     * Each Animation.of pairs a tick with a pose, and the keyframes are listed in ascending tick
     * order. The light and heavy tracks start and end on the lambda's center or right pose, so an
     * attack returns to the resting pose. The draw instead starts from a lowered pose and only
     * ends on center or right. The heavy track runs 0, 5, HEAVY_HIT_TICK, 12, ATTACK_HEAVY_TIME,
     * which is 0, 5, 7, 12, 20 with the class comment's times, so HEAVY_HIT_TICK must stay between
     * 5 and 12 to keep that order. Only the right hand has its own draw and attack tracks; the
     * left gets just runLeft, set to the unchanged left pose.
     */
    @Override
    public void generate() {
        // Field knife
        put(AVAItems.FIELD_KNIFE,
                new Perspective(0, -90.0F, 25.0F, 1.13F, 3.2F, 1.13F, 0.68F, 0.68F, 0.68F),
                new Perspective(-6.0F, -5.0F, 43.0F, 0.085F, -1.5F, -0.044F, 0.7F, 1.0F, 0.625F),
                new Perspective(0, -2.6F, -12.9F, -0.114F, -0.676F, -0.215F, 0.65F, 1.0F, 0.45F),

                (builder, center, left, right) -> builder
                        .bobScale(0.75F)

                        // run
                        .run(new Perspective(20.0F, -70.0F, 35.0F, 1.5F, 2.6F, 1.6F, 0.68F, 0.68F, 0.68F))
                        .runLeft(left)
                        .runRight(new Perspective(-20.0F, -3.0F, -6.0F, -0.08F, -0.62F, -0.13F, 0.65F, 1.0F, 0.45F))

                        // draw
                        .draw(Animations.of()
                                .append(Animation.of(0, new Perspective(-60.0F, -90.0F, 25.0F, 1.13F, -0.8F, 2.5F, 0.68F, 0.68F, 0.68F)))
                                .append(Animation.of(6, new Perspective(10.0F, -100.0F, 30.0F, 1.0F, 3.6F, 1.0F, 0.68F, 0.68F, 0.68F)))
                                .append(Animation.of(MeleeStatusManager.DRAW_TIME, center)))
                        .drawRight(Animations.of()
                                .append(Animation.of(0, new Perspective(-40.0F, -2.6F, -12.9F, -0.114F, -1.1F, -0.1F, 0.65F, 1.0F, 0.45F)))
                                .append(Animation.of(MeleeStatusManager.DRAW_TIME, right)))

                        // attack light: a slash from right to left
                        .attackLight(Animations.of()
                                .append(Animation.of(0, center))
                                .append(Animation.of(2, new Perspective(0, -60.0F, 70.0F, -2.5F, 3.4F, 0.5F, 0.68F, 0.68F, 0.68F)))
                                .append(Animation.of(5, new Perspective(0, -50.0F, 80.0F, -3.2F, 3.0F, 0.8F, 0.68F, 0.68F, 0.68F)))
                                .append(Animation.of(MeleeStatusManager.ATTACK_LIGHT_TIME, center)))
                        .attackLightRight(Animations.of()
                                .append(Animation.of(0, right))
                                .append(Animation.of(2, new Perspective(0, 20.0F, -12.9F, -0.3F, -0.66F, -0.25F, 0.65F, 1.0F, 0.45F)))
                                .append(Animation.of(MeleeStatusManager.ATTACK_LIGHT_TIME, right)))

                        // attack heavy: drawn back, then a stab forward at tick 7
                        .attackHeavy(Animations.of()
                                .append(Animation.of(0, center))
                                .append(Animation.of(5, new Perspective(-30.0F, -90.0F, 25.0F, 1.4F, 4.2F, 3.0F, 0.68F, 0.68F, 0.68F)))
                                .append(Animation.of(MeleeStatusManager.HEAVY_HIT_TICK, new Perspective(10.0F, -90.0F, 25.0F, 0.8F, 2.8F, -2.5F, 0.68F, 0.68F, 0.68F)))
                                .append(Animation.of(12, new Perspective(10.0F, -90.0F, 25.0F, 0.8F, 2.8F, -2.2F, 0.68F, 0.68F, 0.68F)))
                                .append(Animation.of(MeleeStatusManager.ATTACK_HEAVY_TIME, center)))
                        .attackHeavyRight(Animations.of()
                                .append(Animation.of(0, right))
                                .append(Animation.of(5, new Perspective(-20.0F, -2.6F, -12.9F, -0.1F, -0.6F, -0.05F, 0.65F, 1.0F, 0.45F)))
                                .append(Animation.of(MeleeStatusManager.HEAVY_HIT_TICK, new Perspective(5.0F, -2.6F, -12.9F, -0.13F, -0.7F, -0.4F, 0.65F, 1.0F, 0.45F)))
                                .append(Animation.of(MeleeStatusManager.ATTACK_HEAVY_TIME, right)))
        );
    }
}
