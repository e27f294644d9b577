// Stand-in for Minecraft 1.21.1's ModelLayerLocation: the name of an entity model's layer (a model and a layer of it).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
    public ResourceLocation getModel() {
        return model;
    }

    public String getLayer() {
        return layer;
    }

    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
