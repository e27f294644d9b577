/*
 * Builds the first-person and held pose of a melee weapon from its draw, light-attack and
 * heavy-attack progress. The constructor records those progress values as model variables, taking
 * them from the local status manager when the holder is the client's own player and from the
 * stack's data components otherwise. modifyPerspective then fills the rotation, translation and
 * scale vectors for the local player in first person. It uses a run bob while sprinting with no
 * action active; otherwise it interpolates the active action's animation and layers an idle bob
 * over it. It always ends by pushing the vectors onto the pose stack.
 */
package dice.ava.client.renderer.models.melee;

import api.dice.game.client.animation.AnimationUtil;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.dice.game.client.screen.ItemAnimatingGUI;

import com.mojang.blaze3d.vertex.PoseStack;

import dice.ava.client.renderer.models.AVABakedItemModel;
import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.item.weapon.AVAMeleeItem;
import dice.ava.status.MeleeStatusManager;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class RegularMeleeModel
        extends AVABakedItemModel<AVAMeleeItem, MeleeModelVariables, MeleeSubModels, RegularMeleeModelProperty, MeleeStatusManager> {

    public RegularMeleeModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(AVAItemModelTypes.MELEES, origin, stack, world, entity);

        // The running state is stored as 1 or 0 because variables holds numeric values.
        variables.put(MeleeModelVariables.RUN, run ? 1 : 0);

        // Only the client's own player has live progress in the local manager, so every other
        // holder falls back to values carried on the stack.
        if (entity == Minecraft.getInstance().player) {
            variables.put(MeleeModelVariables.DRAW, MeleeStatusManager.INSTANCE.getProgressFor(stack, MeleeStatusManager.MeleeStatus.DRAW));
            variables.put(MeleeModelVariables.ATTACK_LIGHT, MeleeStatusManager.INSTANCE.getProgressFor(stack, MeleeStatusManager.MeleeStatus.ATTACK_LIGHT));
            variables.put(MeleeModelVariables.ATTACK_HEAVY, MeleeStatusManager.INSTANCE.getProgressFor(stack, MeleeStatusManager.MeleeStatus.ATTACK_HEAVY));
        } else {
            // Other entities: read the progress synced onto the stack
            variables.put(MeleeModelVariables.DRAW, stack.get(AVADataComponents.TAG_ITEM_DRAW));
            variables.put(MeleeModelVariables.ATTACK_LIGHT, stack.get(AVADataComponents.TAG_ITEM_ATTACK_LIGHT));
            variables.put(MeleeModelVariables.ATTACK_HEAVY, stack.get(AVADataComponents.TAG_ITEM_ATTACK_HEAVY));
        }
    }

    @Override
    public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemDisplayContext type, PoseStack mat) {
        // In any other display context, or for any other entity, the vectors arrive at push
        // unchanged.
        if (type.firstPerson() && entity instanceof Player && entity == Minecraft.getInstance().player) {
            var player = (Player) entity;
            // Running alone selects the run bob; while running during a draw or attack, control
            // goes to the else branch so the action animation takes over.
            if (run && !manager.isActive(MeleeStatusManager.MeleeStatus.ATTACK_LIGHT, MeleeStatusManager.MeleeStatus.ATTACK_HEAVY, MeleeStatusManager.MeleeStatus.DRAW)) {
                copy(poseSway.getRunBob(getRunPos(), getBobScale(player, false), false), rotation, translation, scale);
            } else {
                int progress = manager.getProgress();

                Animations animation = null;
                Perspective perspective = null;

                // The checks run in a fixed priority: if draw and an attack are both active, only
                // the draw animation is used.
                if (manager.isActive(MeleeStatusManager.MeleeStatus.DRAW)) {
                    animation = getDrawAnimation();
                } else if (manager.isActive(MeleeStatusManager.MeleeStatus.ATTACK_LIGHT)) {
                    animation = getAttackLightAnimation();
                } else if (manager.isActive(MeleeStatusManager.MeleeStatus.ATTACK_HEAVY)) {
                    animation = getAttackHeavyAnimation();
                }

                // A null or empty animation leaves the vectors as they came in.
                if (animation != null && !animation.isEmpty()) {
                    copy(AnimationUtil.getPerspectiveInBetween(animation, progress), rotation, translation, scale);
                } else if (perspective != null) {
                    copy(perspective, rotation, translation, scale);
                }

                // The idle bob is computed from the vectors as already set, so it stacks on the
                // animation pose. Its last argument is false only when no action is active and no
                // GUI animation is running.
                if (!manager.isActive(MeleeStatusManager.MeleeStatus.ATTACK_LIGHT, MeleeStatusManager.MeleeStatus.ATTACK_HEAVY, MeleeStatusManager.MeleeStatus.DRAW) && !ItemAnimatingGUI.isAnimating()) {
                    copy(poseSway.getIdleBob(getOriginalFpRight(), new Perspective(rotation, translation, scale),
                            getBobScale(player, false), false), rotation, translation, scale);
                } else {
                    copy(poseSway.getIdleBob(getOriginalFpRight(), new Perspective(rotation, translation, scale),
                            getBobScale(player, false), true), rotation, translation, scale);
                }
            }
        }
        // Reached for every display context, so the pose stack always receives the final vectors.
        return push(rotation, translation, scale, mat);
    }

    /**
     * Each of these getters returns the first element of the pair stored in the model properties.
     */
    protected Perspective getRunPos() {
        return properties.run.getA();
    }

    protected Animations getDrawAnimation() {
        return properties.draw.getA();
    }

    protected Animations getAttackLightAnimation() {
        return properties.attackLight.getA();
    }

    protected Animations getAttackHeavyAnimation() {
        return properties.attackHeavy.getA();
    }
}
