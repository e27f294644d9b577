// Stand-in for Minecraft 1.21.1's EntityRenderer: draws the entities of a type; the stand-in draws none.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** The texture the entity is drawn with. */
    public abstract ResourceLocation getTextureLocation(T entity);
}
