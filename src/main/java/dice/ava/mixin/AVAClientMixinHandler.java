/*
 * Client-side bodies for mixin hooks: each takes the vanilla method's arguments plus a
 * CallbackInfo and either cancels the vanilla call, adjusts a model part or pose stack, or leaves
 * things as they are. The only shared state is the counter
 * AVAClientGameHandler.IS_SETTING_UP_GUN_TP_ENTITY_MODEL_ANIM, which bobModelPart reads and lowers
 * on each call. poseRightArm and renderArmWithItem build the same inputs from the main-hand gun
 * and forward them to AVATPRenderer. These inputs are an "actioning" flag from the reload, draw
 * and silencer-install components, plus sprint, inactive-AI and ADS state and the partial tick.
 */
package dice.ava.mixin;

import api.dice.game.common.item.AnimatedItem;

import com.mojang.blaze3d.vertex.PoseStack;

import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.renderer.AVAItemModels;
import dice.ava.client.renderer.AVATPRenderer;
import dice.ava.config.AVAClientConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.entity.smart.RoledSidedSmartAIEntity;
import dice.ava.entity.smart.SidedSmartAIEntity;
import dice.ava.item.armour.AVAArmourItem;
import dice.ava.item.gun.AVAGunItem;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class AVAClientMixinHandler {

    /**
     * The post-decrement tests the counter's old value and lowers it on every call, whichever
     * branch runs, so each call uses up one unit of the pending count. Taking the absolute value
     * and halving makes the sway strength non-negative: a multiplier of -2 becomes 1.
     */
    public static void bobModelPart(ModelPart modelPart, float ageInTicks, float multiplier, final CallbackInfo ci) {
        if (AVAClientGameHandler.IS_SETTING_UP_GUN_TP_ENTITY_MODEL_ANIM-- > 0) {
            multiplier = Math.abs(multiplier) * 0.5f;
            // The cos term is between -1 and 1, so the added z rotation is between 0 and 0.1 times
            // the multiplier and never tilts the other way. The x term swings both ways at a
            // slower rate.
            modelPart.zRot += multiplier * (Mth.cos(ageInTicks * 0.09f) * 0.05f + 0.05f);
            modelPart.xRot += multiplier * Mth.sin(ageInTicks * 0.067f) * 0.05f;

            // Cancelling skips vanilla bobbing, so the gentler sway replaces it rather than adding
            // to it.
            ci.cancel();
        }
    }

    /**
     * Remove hurt camera effect when player is wearing fully equipped armour and the config option is enabled
     */
    public static void hurtCameraEffect(PoseStack matrixStackIn, float partialTicks,
                                        final CallbackInfo ci) {
        LivingEntity player = Minecraft.getInstance().player;
        // The null check must come first because the later checks use the player. The tilt is only
        // removed when the camera is viewing the local player itself.
        if (player != null && Minecraft.getInstance().getCameraEntity() == player
            && AVAClientConfig.REMOVE_HURT_CAMERA_TILT_ON_FULLY_EQUIPPED.get()
            && AVAArmourItem.isFullEquipped(player)) {
            ci.cancel();
        }
    }

    /**
     * Remove view bobbing when the camera entity is holding an animated item
     */
    public static void bobView(PoseStack matrixStackIn, float partialTicks,
                               final CallbackInfo ci) {
        // If the camera entity is not a LivingEntity, or its main-hand item is not animated,
        // vanilla bobbing runs unchanged.
        if (Minecraft.getInstance().cameraEntity instanceof LivingEntity entity
                && entity.getMainHandItem().getItem() instanceof AnimatedItem) {
            ci.cancel();
        }
    }

    public static void poseLeftArm(HumanoidModel<?> model, LivingEntity entity, final CallbackInfo ci) {
        if (entity.getMainHandItem().getItem() instanceof AVAGunItem
                && AVAClientConfig.ENABLE_ALTERNATED_THIRD_PERSON_MODEL.get()) {
            ModelPart leftArm = model.leftArm;
            ModelPart rightArm = model.rightArm;
        }
    }

    public static void poseRightArm(HumanoidModel<?> model, LivingEntity entity, final CallbackInfo ci) {
        ItemStack itemStack = entity.getMainHandItem();
        // The arms are only reposed when the config option is on and vanilla has already chosen
        // the BOW_AND_ARROW pose for the right arm.
        if (itemStack.getItem() instanceof AVAGunItem gun
                && (AVAClientConfig.ENABLE_ALTERNATED_THIRD_PERSON_MODEL.get()
                && model.rightArmPose == HumanoidModel.ArmPose.BOW_AND_ARROW)) {
            ModelPart leftArm = model.leftArm;
            ModelPart rightArm = model.rightArm;
            // A missing component reads as the default 0, so only a non-zero stored value counts
            // as an ongoing action.
            Predicate<Supplier<DataComponentType<Integer>>> isActive = supplier ->
                    itemStack.getOrDefault(supplier, 0) != 0;
            boolean actioning = isActive.test(AVADataComponents.TAG_ITEM_RELOAD)
                    || isActive.test(AVADataComponents.TAG_ITEM_DRAW)
                    || isActive.test(AVADataComponents.TAG_ITEM_SILENCER_INSTALL);

            // The inactive-AI flag is true only for a SidedSmartAIEntity whose IS_ACTIVE data is
            // false, and ADS can be true only for players.
            AVATPRenderer.transformThirdPersonHandModel(entity, gun, itemStack, model, leftArm, rightArm,
                    entity.tickCount, entity.isSprinting(), actioning,
                    entity instanceof SidedSmartAIEntity
                            && !entity.getEntityData().get(RoledSidedSmartAIEntity.IS_ACTIVE)
                    , entity instanceof Player && AVAPlayerData.player((Player) entity).isADS(),
                    Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true));
        }
    }

    /**
     * The item and arm parameters are not used. The main-hand stack decides everything, and
     * because nothing is cancelled, vanilla rendering continues with the transformed pose stack.
     */
    public static void renderArmWithItem(LivingEntity entity, ItemStack item,
                                         ItemDisplayContext type, HumanoidArm arm,
                                         PoseStack stack, MultiBufferSource source,
                                         int packedLight, final CallbackInfo ci) {
        ItemStack itemStack = entity.getMainHandItem();
        if (itemStack.getItem() instanceof AVAGunItem gun) {

            Predicate<Supplier<DataComponentType<Integer>>> isActive = supplier -> itemStack.getOrDefault(supplier,
                    0) != 0;
            boolean actioning = isActive.test(AVADataComponents.TAG_ITEM_RELOAD)
                    || isActive.test(AVADataComponents.TAG_ITEM_DRAW)
                    || isActive.test(AVADataComponents.TAG_ITEM_SILENCER_INSTALL);

            AVATPRenderer.transformThirdPersonItemMatrix(entity, gun, itemStack, stack,
                    entity.tickCount, entity.isSprinting(), actioning,
                    entity instanceof SidedSmartAIEntity
                            && !entity.getEntityData().get(RoledSidedSmartAIEntity.IS_ACTIVE)
                    , entity instanceof Player && AVAPlayerData.player((Player) entity).isADS(),
                    Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true));
        }
    }

    /**
     * Returns false whenever the local player's main-hand item has a registered animated model,
     * otherwise passes the original value through. The local player is used without a null check,
     * so it must exist when this is called.
     */
    public static boolean requipM(boolean original) {
        boolean isAnimated = AVAItemModels.INSTANCE.exists(Minecraft.getInstance().player.getMainHandItem().getItem());
        return !isAnimated && original;
    }

    /**
     * Only a request to start sprinting (sprint true) for the entity whose UUID matches the local
     * player can be cancelled. Stopping a sprint is never blocked, and other entities are not
     * affected.
     */
    public static void setSprinting(LivingEntity entity, boolean sprint, final CallbackInfo ci) {
        LivingEntity player = Minecraft.getInstance().player;
        if (sprint && player != null && player.getUUID().equals(entity.getUUID())
                && AVAClientGameHandler.shouldStopSprinting()) {
            ci.cancel();
        }
    }

}
