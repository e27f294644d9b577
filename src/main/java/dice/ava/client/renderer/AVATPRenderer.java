package dice.ava.client.renderer;

import api.dice.game.client.animation.AnimationUtil;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.prongon.data.Pair;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.client.renderer.models.guns.RegularGunModelProperty;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.item.gun.AVAGunItem;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The third-person pose of a held gun. Both arms hold it along the head's look, closer in while
 * aiming and lowered while the holder runs or an AI soldier stands idle. While the gun draws,
 * reloads or fits the silencer, the arms and the gun turn as the gun's model property's tracks
 * (the item's, the left hand's, the right hand's) turn at the action's tick; the game's two arm
 * sways that follow are the mod's.
 */
public class AVATPRenderer {
    /** How far (radians) a lowered gun's arms hang below the look. */
    private static final float LOWERED = 1.0F;

    public static void transformThirdPersonHandModel(LivingEntity entity, AVAGunItem gun, ItemStack stack, HumanoidModel<?> model, ModelPart leftArm, ModelPart rightArm,
                                                     int tickCount, boolean sprinting, boolean actioning, boolean inactiveBot, boolean ads, float partialTick) {
        boolean lowered = inactiveBot || sprinting && !actioning && !ads;
        rightArm.xRot = leftArm.xRot = -(float) Math.PI / 2 + (lowered ? LOWERED : model.head.xRot);
        rightArm.yRot = model.head.yRot - (ads ? 0.05F : 0.1F);
        leftArm.yRot = model.head.yRot + (ads ? 0.3F : 0.5F);
        rightArm.zRot = leftArm.zRot = 0;
        Pair<Perspective, Pair<Perspective, Perspective>> action = actioning ? action(gun, stack) : null;
        if (action != null) {
            turn(leftArm, action.getB().getA());
            turn(rightArm, action.getB().getB());
        }
        // The game's sway of each arm that follows takes one count (AVAClientMixinHandler.bobModelPart).
        AVAClientGameHandler.IS_SETTING_UP_GUN_TP_ENTITY_MODEL_ANIM = 2;
    }

    public static void transformThirdPersonItemMatrix(LivingEntity entity, AVAGunItem gun, ItemStack stack, PoseStack pose,
                                                      int tickCount, boolean sprinting, boolean actioning, boolean inactiveBot, boolean ads, float partialTick) {
        Pair<Perspective, Pair<Perspective, Perspective>> action = actioning ? action(gun, stack) : null;
        if (action != null) {
            Perspective item = action.getA();
            pose.mulPose(Axis.XP.rotationDegrees(item.rotation.x()));
            pose.mulPose(Axis.YP.rotationDegrees(item.rotation.y()));
            pose.mulPose(Axis.ZP.rotationDegrees(item.rotation.z()));
        }
    }

    /** The item's and the hands' poses of the running action's tracks at its tick, or null with no model or no track. */
    @Nullable
    private static Pair<Perspective, Pair<Perspective, Perspective>> action(AVAGunItem gun, ItemStack stack) {
        RegularGunModelProperty property = AVAItemModelTypes.GUN.getModel(gun);
        if (property == null)
            return null;
        Pair<Animations, Pair<Animations, Animations>> tracks;
        int total;
        Supplier<DataComponentType<Integer>> timer;
        if (stack.getOrDefault(AVADataComponents.TAG_ITEM_RELOAD, 0) > 0) {
            tracks = property.reload;
            timer = AVADataComponents.TAG_ITEM_RELOAD;
            total = gun.getReloadTime(stack);
        } else if (stack.getOrDefault(AVADataComponents.TAG_ITEM_DRAW, 0) > 0) {
            tracks = property.draw;
            timer = AVADataComponents.TAG_ITEM_DRAW;
            total = gun.getDrawSpeed(stack, true);
        } else {
            // The silencer's hand tracks last until their last keyframe.
            tracks = property.silencer;
            timer = AVADataComponents.TAG_ITEM_SILENCER_INSTALL;
            Animations right = tracks.getB().getB();
            total = right.isEmpty() ? 0 : right.get(right.size() - 1).key;
        }
        // The stack's timer counts the ticks left.
        int tick = total - stack.getOrDefault(timer, 0);
        return Pair.of(AnimationUtil.getPerspectiveInBetween(tracks.getA(), tick),
                Pair.of(AnimationUtil.getPerspectiveInBetween(tracks.getB().getA(), tick), AnimationUtil.getPerspectiveInBetween(tracks.getB().getB(), tick)));
    }

    /** Adds the pose's rotation (degrees) to the arm's. */
    private static void turn(ModelPart arm, Perspective perspective) {
        arm.xRot += perspective.rotation.x() * Mth.DEG_TO_RAD;
        arm.yRot += perspective.rotation.y() * Mth.DEG_TO_RAD;
        arm.zRot += perspective.rotation.z() * Mth.DEG_TO_RAD;
    }
}
