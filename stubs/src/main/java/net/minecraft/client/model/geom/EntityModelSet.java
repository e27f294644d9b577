// Stand-in for Minecraft 1.21.1's EntityModelSet: the entity model layers, defined anew on each resource reload, which renderers bake their models from.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

import java.util.Map;

public class EntityModelSet implements ResourceManagerReloadListener {
    private Map<ModelLayerLocation, LayerDefinition> roots = Map.of();

    /** The layer's model parts; a layer nobody registered has none. */
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        LayerDefinition definition = roots.get(layer);
        if (definition == null)
            throw new IllegalArgumentException("No model for layer " + layer);
        return definition.bakeRoot();
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        roots = Map.copyOf(LayerDefinitions.createRoots());
    }
}
