// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher: the renderer of each entity type, made anew on each resource reload; drawing an entity draws the item it shows.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import java.util.Map;

import javax.annotation.Nullable;

public class EntityRenderDispatcher implements ResourceManagerReloadListener {
    private final ItemRenderer itemRenderer;
    private final EntityModelSet entityModels;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private boolean renderHitBoxes;

    public EntityRenderDispatcher(ItemRenderer itemRenderer, EntityModelSet entityModels) {
        this.itemRenderer = itemRenderer;
        this.entityModels = entityModels;
    }

    /** The renderer of the entity's type; null for a type none was registered for (the stand-in has none for the game's own). */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    /**
     * Draws the entity at (x, y, z) in the pose: the stand-in draws only the item it shows, an item
     * frame's held item as FIXED, a dropped item's as GROUND, a living entity's main-hand item as
     * THIRD_PERSON_RIGHT_HAND, through the item renderer (whose last drawing a run can read).
     */
    public void render(Entity entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        ItemStack stack;
        ItemDisplayContext context;
        if (entity instanceof ItemFrame frame) {
            stack = frame.getItem();
            context = ItemDisplayContext.FIXED;
        } else if (entity instanceof ItemEntity item) {
            stack = item.getItem();
            context = ItemDisplayContext.GROUND;
        } else if (entity instanceof LivingEntity living) {
            stack = living.getMainHandItem();
            context = ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
        } else
            return;
        if (stack.isEmpty())
            return;
        pose.pushPose();
        pose.translate(x, y, z);
        itemRenderer.render(stack, context, false, pose, buffers, light, OverlayTexture.NO_OVERLAY, itemRenderer.getModel(stack, entity.level(), entity instanceof LivingEntity living ? living : null, entity.getId()));
        pose.popPose();
    }

    public void setRenderHitBoxes(boolean renderHitBoxes) {
        this.renderHitBoxes = renderHitBoxes;
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(entityModels));
    }
}
