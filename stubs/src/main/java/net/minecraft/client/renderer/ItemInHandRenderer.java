// Stand-in for Minecraft 1.21.1's ItemInHandRenderer: the first-person hand lowered and raised again as the held stack changes; it draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    /** The stack the hand shows. */
    private ItemStack mainHandItem = ItemStack.EMPTY;
    /** How far the hand is raised, 0 to 1. */
    private float mainHandHeight;

    /**
     * Each client tick: a held stack other than the one shown (another item or other components)
     * re-equips: the hand goes down, takes the new stack there and rises again.
     */
    public void tick() {
        ItemStack held = Minecraft.getInstance().player.getMainHandItem();
        boolean requipM = !ItemStack.isSameItemSameComponents(mainHandItem, held);
        mainHandHeight += Mth.clamp((requipM ? 0 : 1) - mainHandHeight, -0.4F, 0.4F);
        if (!requipM || mainHandHeight < 0.1F)
            mainHandItem = held;
    }

    /** Draws the stack an entity holds; the stand-in draws nothing. */
    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light) {
    }
}
