// Stand-in for Minecraft 1.21.1's ItemTransforms: a model's transform for each display context, from its "display" block.
package net.minecraft.client.renderer.block.model;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

/**
 * Maps display contexts to transforms; a context without one gets NO_TRANSFORM.
 */
public class ItemTransforms {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms(Map.of());

    private final Map<ItemDisplayContext, ItemTransform> transforms;

    public ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) {
        this.transforms = transforms.isEmpty() ? Map.of() : new EnumMap<>(transforms);
    }

    public ItemTransform getTransform(ItemDisplayContext context) {
        return transforms.getOrDefault(context, ItemTransform.NO_TRANSFORM);
    }

    public boolean hasTransform(ItemDisplayContext context) {
        return transforms.containsKey(context);
    }
}
