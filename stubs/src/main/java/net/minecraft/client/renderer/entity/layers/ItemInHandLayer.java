// Stand-in for Minecraft 1.21.1's ItemInHandLayer: draws what a living entity holds, in its hand's third-person pose.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer {
    private final ItemRenderer itemRenderer;

    public ItemInHandLayer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    /** Draws the stack with the entity's model for it, in the context's pose, inside its own push and pop. */
    protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack pose, MultiBufferSource buffers, int light) {
        if (stack.isEmpty())
            return;
        pose.pushPose();
        itemRenderer.render(stack, context, arm == HumanoidArm.LEFT, pose, buffers, light, OverlayTexture.NO_OVERLAY,
                itemRenderer.getModel(stack, entity.level(), entity, entity.getId()));
        pose.popPose();
    }
}
