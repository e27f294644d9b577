/*
 * Builds a gun's baked model for one render: it fills the variables that move the sub-models, then
 * in first person chooses the view's pose. For the client player's main-hand stack the values come
 * from the status manager's running status and progress. For any other holder they are worked out
 * from the tick timers stored on the stack. modifyPerspective uses the followed and run flags set
 * at construction to pick the run swing, an action keyframe or the aiming pose, lays the idle bob
 * over it and pushes the result.
 */
package dice.ava.client.renderer.models.guns;

import api.dice.game.client.animation.AnimationUtil;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.dice.game.client.screen.ItemAnimatingGUI;

import com.mojang.blaze3d.vertex.PoseStack;

import dice.ava.client.renderer.models.AVABakedItemModel;
import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.status.GunStatusManager;
import dice.ava.status.GunStatusManager.GunStatus;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/**
 * Baked model for guns: fills the model variables from the gun's status and poses the first-person
 * view from the draw, reload and fire keyframes at the status's tick, else the run or aiming pose.
 */
public class RegularGunModel extends AVABakedItemModel<AVAGunItem, GunModelVariables, GunSubModels, RegularGunModelProperty, GunStatusManager> {
    /** Whether the status manager follows this very stack (the client player's gun in hand). */
    private final boolean followed;

    public RegularGunModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(AVAItemModelTypes.GUN, origin, stack, world, entity);
        // Compares the stack by identity, so only that exact main-hand stack counts; the off hand
        // or another copy of the gun is read from its timers.
        followed = entity != null && entity == Minecraft.getInstance().player && stack == entity.getMainHandItem();
        boolean reloading;
        if (followed) {
            variables.put(GunModelVariables.DRAW, manager.isActive(GunStatus.DRAW) ? manager.progress : 0);
            variables.put(GunModelVariables.RELOAD, manager.isActive(GunStatus.RELOAD) ? manager.progress : 0);
            // Adds one so that the shot's first tick reads 1 and 0 stays free to mean not firing:
            // progress 0 gives 1.
            variables.put(GunModelVariables.FIRE_TICKS, manager.isActive(GunStatus.FIRE) ? manager.progress + 1 : 0);
            reloading = manager.isReloading();
        } else {
            // Anyone else's gun: the server's timers on the stack count the ticks left.
            variables.put(GunModelVariables.DRAW, elapsed(AVADataComponents.TAG_ITEM_DRAW, item.getDrawSpeed(stack, true)));
            variables.put(GunModelVariables.RELOAD, elapsed(AVADataComponents.TAG_ITEM_RELOAD, item.getReloadTime(stack)));
            int fire = stack.getOrDefault(AVADataComponents.TAG_ITEM_FIRE, 0);
            // The same count taken from the stack: with a 5-tick fire animation and 5 ticks left
            // this gives 1, then 2 once the timer drops to 4.
            variables.put(GunModelVariables.FIRE_TICKS, fire > 0 ? item.getFireAnimation(stack) - fire + 1 : 0);
            reloading = stack.getOrDefault(AVADataComponents.TAG_ITEM_RELOAD, 0) > 0;
        }
        // A stack with no ammo count reads as 0, so it counts as empty unless a reload is running.
        variables.put(GunModelVariables.EMPTY_AND_NOT_RELOADING, stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) <= 0 && !reloading ? 1 : 0);
        variables.put(GunModelVariables.SILENCER_INSTALLED, stack.getOrDefault(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, false) ? 1 : 0);
    }

    private int elapsed(Supplier<DataComponentType<Integer>> timer, int total) {
        int left = stack.getOrDefault(timer, 0);
        // Ticks gone out of the timer's total, or 0 once the timer has run out: a 40-tick reload
        // with 30 left gives 10.
        return left > 0 ? total - left : 0;
    }

    @Override
    public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemDisplayContext type, PoseStack mat) {
        // Any other view, holder or stack skips the pose choice and pushes the vectors as given.
        if (type.firstPerson() && followed && entity instanceof Player player) {
            boolean aiming = AVAPlayerData.player(player).isADS();
            // Fitting or removing the silencer counts as active, so it blocks the run pose and
            // stills the bob, though no track below is picked for it.
            boolean active = manager.isActive(GunStatus.DRAW, GunStatus.RELOAD, GunStatus.FIRE, GunStatus.INSTALL_SILENCER, GunStatus.UNINSTALL_SILENCER);
            if (run && !active && !aiming) {
                copy(poseSway.getRunBob(properties.run.getA(), getBobScale(player, false), false), rotation, translation, scale);
            } else {
                // The draw, the reload and the shot at the status's tick; a track the gun lacks
                // leaves the idle (or aiming) pose.
                Animations animation = manager.isActive(GunStatus.DRAW) ? properties.draw.getA()
                        : manager.isActive(GunStatus.RELOAD) ? properties.reload.getA()
                        : manager.isActive(GunStatus.FIRE) ? properties.fire.getA() : null;
                if (animation != null && !animation.isEmpty())
                    copy(AnimationUtil.getPerspectiveInBetween(animation, manager.progress), rotation, translation, scale);
                else if (aiming && properties.aimingPos != null)
                    copy(properties.aimingPos, rotation, translation, scale);
                // The chosen pose has been written into the vectors, so the bob reads it back;
                // while aiming, the bob scale is also 0.
                copy(poseSway.getIdleBob(getOriginalFpRight(), new Perspective(rotation, translation, scale),
                        getBobScale(player, aiming), active || aiming || ItemAnimatingGUI.isAnimating()), rotation, translation, scale);
            }
        }
        return push(rotation, translation, scale, mat);
    }
}
