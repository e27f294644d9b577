// Stand-in for Minecraft 1.21.1's LayerDefinitions: the entity model layers' definitions, here those the mods register through EntityRenderersEvent.RegisterLayerDefinitions.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class LayerDefinitions {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> REGISTERED = new LinkedHashMap<>();

    public static void register(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        REGISTERED.put(layer, definition);
    }

    /** Each registered layer's definition, made anew. */
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
        REGISTERED.forEach((layer, definition) -> roots.put(layer, definition.get()));
        return roots;
    }
}
