/*
 * Item model that draws a per-stack choice of named sub-models into one render state. On each
 * update the Selector returns references, and each one whose identifier maps to a stored layer
 * updates the same render state in the selector's order, so the chosen sub-models stack.
 */
package api.dice.game.client.model;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class CompositeItemModel implements ItemModel {
    private final Map<Identifier, ItemModel> layers;
    private final Selector selector;

    public CompositeItemModel(Map<Identifier, ItemModel> layers, Selector selector) {
        // Map.copyOf takes an unmodifiable snapshot and rejects null keys or values, so later
        // changes to the caller's map have no effect.
        this.layers = Map.copyOf(layers);
        this.selector = selector;
    }

    @Override
    public void update(ItemStackRenderState stack, ItemStack itemStack, ItemModelResolver resolver, ItemDisplayContext displayContext, @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        Collection<ItemModelReference> selected = this.selector.select(itemStack, displayContext, level, owner, seed);
        // A null selection draws nothing; null references and identifiers with no stored layer are
        // skipped one by one.
        if (selected == null) {
            return;
        }

        for (ItemModelReference reference : selected) {
            if (reference == null) {
                continue;
            }

            // Only the identifier is used for lookup; the legacy variant plays no part here.
            ItemModel layer = this.layers.get(reference.identifier());
            if (layer != null) {
                layer.update(stack, itemStack, resolver, displayContext, level, owner, seed);
            }
        }
    }

    @FunctionalInterface
    public interface Selector {
        Collection<ItemModelReference> select(ItemStack stack, ItemDisplayContext displayContext, @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed);
    }
}
