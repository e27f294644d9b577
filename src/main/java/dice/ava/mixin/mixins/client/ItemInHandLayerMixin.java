/*
 * Gives the mod's client handler a turn at the pose stack for each item a humanoid holds, once per
 * arm per frame, just before the layer draws it; the hook cannot cancel, so the vanilla draw
 * always follows.
 */
package dice.ava.mixin.mixins.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dice.ava.mixin.AVAClientMixinHandler;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandLayer.class)
public class ItemInHandLayerMixin {

    /**
     * Just before the item is drawn, inside the layer's own push and pop, so the gun's transform
     * stays with this item.
     */
    @Inject(method = "renderArmWithItem", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"))
    private void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack pose,
                                   MultiBufferSource buffers, int light, CallbackInfo ci) {
        // The handler gets every argument the layer received, so it can tell the hands apart by
        // arm and check the stack and display context; any pose change it makes reaches the
        // renderItem call right after and is undone by the layer's pop.
        AVAClientMixinHandler.renderArmWithItem(entity, stack, context, arm, pose, buffers, light, ci);
    }
}
