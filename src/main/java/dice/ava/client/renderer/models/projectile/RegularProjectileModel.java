/*
 * Builds the baked model a throwable is drawn with, in two steps. The constructor fills the model
 * variables: RUN is 1 while running, and each variable tied to an action gets the manager's
 * progress while that action is active, for the local player only. modifyPerspective then changes
 * the first-person transform of the local player's throwable. It uses either the run bob or the
 * keyframes of the active action followed by the idle bob, and every path ends by pushing the
 * transform onto the pose stack.
 */
package dice.ava.client.renderer.models.projectile;

import api.dice.game.client.animation.AnimationUtil;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.dice.game.client.screen.ItemAnimatingGUI;

import com.mojang.blaze3d.vertex.PoseStack;

import dice.ava.client.renderer.models.AVABakedItemModel;
import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.item.projectile.ThrowableItem;
import dice.ava.status.ProjectileStatusManager;
import dice.ava.status.ProjectileStatusManager.ProjectileStatus;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/**
 * Baked model for throwables: fills the model variables from the throwable's status and poses the
 * first-person view from the draw, pin, throw and toss keyframes, else the run pose (when the
 * throwable has one), with the idle bob added.
 */
public class RegularProjectileModel extends AVABakedItemModel<ThrowableItem, ProjectileModelVariables, ProjectileSubModels, RegularProjectileModelProperty, ProjectileStatusManager> {
    /**
     * If any of these is active, the run pose is skipped and the idle bob is told so.
     */
    private static final ProjectileStatus[] ACTIONS = {ProjectileStatus.DRAW, ProjectileStatus.PIN_OFF, ProjectileStatus.THROW, ProjectileStatus.TOSS};

    public RegularProjectileModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(AVAItemModelTypes.PROJECTILE, origin, stack, world, entity);
        // RUN is set for every holder, not only the local player.
        variables.put(ProjectileModelVariables.RUN, run ? 1 : 0);
        // Variables with no action are skipped, and for any holder but the local player no action
        // variable is put at all.
        for (ProjectileModelVariables variable : ProjectileModelVariables.values())
            if (variable.getAction() != null && isLocal())
                variables.put(variable, manager.isActive(variable.getAction()) ? manager.progress : 0);
    }

    /**
     * A null entity, such as a stack drawn with no holder, is never local.
     */
    private boolean isLocal() {
        return entity != null && entity == Minecraft.getInstance().player;
    }

    @Override
    public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemDisplayContext type, PoseStack mat) {
        // Other display contexts and other holders reach push with the incoming transform
        // unchanged.
        if (type.firstPerson() && isLocal() && entity instanceof Player player) {
            boolean active = manager.isActive(ACTIONS);
            // The run pose is used only while running with no action active and a run pose that is
            // not EMPTY, so a throwable with no run pose falls through and still gets the idle
            // bob.
            if (run && !active && !properties.run.getA().equals(Perspective.EMPTY)) {
                copy(poseSway.getRunBob(properties.run.getA(), getBobScale(player, false), false), rotation, translation, scale);
            } else {
                // DRAW, PIN_OFF, THROW and TOSS are checked in that order and the first active one
                // wins; null when none is active.
                Animations animation = manager.isActive(ProjectileStatus.DRAW) ? properties.draw.getA()
                        : manager.isActive(ProjectileStatus.PIN_OFF) ? properties.pinOff.getA()
                        : manager.isActive(ProjectileStatus.THROW) ? properties.thr0w.getA()
                        : manager.isActive(ProjectileStatus.TOSS) ? properties.toss.getA() : null;
                // With no active action or an empty track, the incoming transform is kept;
                // otherwise it becomes the track's pose at the manager's progress, for example
                // halfway through the throw at 0.5.
                if (animation != null && !animation.isEmpty())
                    copy(AnimationUtil.getPerspectiveInBetween(animation, manager.progress), rotation, translation, scale);
                // The idle bob is computed from the pose just set, so it must come after the
                // keyframe copy, and it writes its result back into the same vectors.
                copy(poseSway.getIdleBob(getOriginalFpRight(), new Perspective(rotation, translation, scale),
                        getBobScale(player, false), active || ItemAnimatingGUI.isAnimating()), rotation, translation, scale);
            }
        }
        // Every branch ends here, so the pose stack always receives the transform, changed or not.
        return push(rotation, translation, scale, mat);
    }
}
