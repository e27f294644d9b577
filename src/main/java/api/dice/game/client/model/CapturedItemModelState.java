/*
 * Records what an item model writes into a render state so it can be replayed later into another
 * state. newLayer hands out CapturedLayer objects that store each setter's value instead of
 * drawing anything. copyTo then pushes the identity elements, the animated flag and every captured
 * layer into a target state, optionally swapping in one item transform for all layers. clear
 * resets the captured data so the same object can be reused for the next capture.
 */
package api.dice.game.client.model;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;

final class CapturedItemModelState extends ItemStackRenderState {
    /**
     * Kept in creation order; copyTo replays them in that order, so the target's layers line up
     * with the order the model created them.
     */
    private final List<CapturedLayer> capturedLayers = new ArrayList<>();
    /**
     * Collected as models append them during capture and forwarded to the target unchanged by
     * copyModelIdentityTo.
     */
    private final List<Object> modelIdentityElements = new ArrayList<>();
    private boolean animated;

    @Override
    public LayerRenderState newLayer() {
        CapturedLayer layer = new CapturedLayer(this);
        this.capturedLayers.add(layer);
        return layer;
    }

    /**
     * The captured layer objects are dropped rather than reset; the next capture gets fresh ones
     * from newLayer.
     */
    public void clear() {
        this.capturedLayers.clear();
        this.modelIdentityElements.clear();
        this.animated = false;
    }

    @Override
    public void setAnimated() {
        this.animated = true;
    }

    public boolean animated() {
        return this.animated;
    }

    public List<CapturedLayer> layers() {
        return this.capturedLayers;
    }

    @Override
    public void appendModelIdentityElement(Object element) {
        this.modelIdentityElements.add(element);
    }

    public void copyModelIdentityTo(ItemStackRenderState target) {
        this.modelIdentityElements.forEach(target::appendModelIdentityElement);
    }

    /**
     * A non-null overrideTransform replaces the transform of every layer, while null keeps each
     * layer's own captured transform.
     */
    public void copyTo(ItemStackRenderState target, @Nullable ItemTransform overrideTransform) {
        this.copyModelIdentityTo(target);
        if (this.animated) {
            target.setAnimated();
        }

        for(CapturedLayer source : this.capturedLayers) {
            ItemStackRenderState.LayerRenderState destination = target.newLayer();
            destination.setUsesBlockLight(source.usesBlockLight);
            destination.setParticleMaterial(source.particleMaterial);
            destination.setExtents(source.extents);
            destination.setFoilType(source.foilType);
            destination.setItemTransform(overrideTransform == null ? source.transform : overrideTransform);
            // The special model is set up on the destination only when one was captured, so the
            // destination otherwise keeps its own default.
            if (source.specialRenderer != null) {
                destination.setupSpecialModel(source.specialRenderer, source.specialArgument);
            }

            // Appends to whatever tint indices the destination already holds rather than replacing
            // them.
            destination.tintLayers().addAll(source.tintLayers);
            destination.setLocalTransform(source.localTransform);
            // The quads were stored as one flat list, so split rebuilds the grouped quad set that
            // setQuads expects.
            destination.setQuads(ItemQuads.split(source.quads));
        }
    }

    /**
     * Each field mirrors one setter of the parent layer type and starts at the same value that
     * clear restores.
     */
    final class CapturedLayer extends ItemStackRenderState.LayerRenderState {
        final List<BakedQuad> quads = new ArrayList<>();
        boolean usesBlockLight;
        @Nullable Material.Baked particleMaterial;
        ItemTransform transform = ItemTransform.NO_TRANSFORM;
        ItemStackRenderState.FoilType foilType = ItemStackRenderState.FoilType.NONE;
        final IntList tintLayers = new IntArrayList();
        final Matrix4f localTransform = new Matrix4f();
        @Nullable SpecialModelRenderer<Object> specialRenderer;
        @Nullable Object specialArgument;
        Supplier<Vector3fc[]> extents = NO_EXTENTS_SUPPLIER;

        private CapturedLayer(final ItemStackRenderState modelState) {
            // Qualified superclass construction binds this inner layer to the given outer render
            // state.
            modelState.super();
        }

        public void clear() {
            this.quads.clear();
            this.usesBlockLight = false;
            this.particleMaterial = null;
            this.transform = ItemTransform.NO_TRANSFORM;
            this.foilType = ItemStackRenderState.FoilType.NONE;
            this.tintLayers.clear();
            this.localTransform.identity();
            this.specialRenderer = null;
            this.specialArgument = null;
            this.extents = NO_EXTENTS_SUPPLIER;
        }

        @Override
        public void setQuads(final ItemQuads quadSet) {
            // Replaces earlier quads and keeps only the flat all() list; the grouping is rebuilt
            // in copyTo.
            this.quads.clear();
            this.quads.addAll(quadSet.all());
        }

        /**
         * Returns the live list, so quads a caller adds here are the ones copyTo later replays.
         */
        public List<BakedQuad> prepareQuadList() {
            return this.quads;
        }

        @Override
        public void setUsesBlockLight(boolean useBlockLight) {
            this.usesBlockLight = useBlockLight;
        }

        @Override
        public void setExtents(final Supplier<Vector3fc[]> extents) {
            this.extents = extents;
        }

        @Override
        public void setParticleMaterial(final Material.Baked particleMaterial) {
            this.particleMaterial = particleMaterial;
        }

        @Override
        public void setItemTransform(final ItemTransform transform) {
            this.transform = transform;
        }

        @Override
        public <T> void setupSpecialModel(final SpecialModelRenderer<T> renderer, final @Nullable T argument) {
            // The renderer and its argument are widened to Object types together, so copyTo hands
            // them back to setupSpecialModel as the same matching pair.
            this.specialRenderer = (SpecialModelRenderer<Object>) renderer;
            this.specialArgument = argument;
        }

        @Override
        public void setFoilType(final ItemStackRenderState.FoilType foilType) {
            this.foilType = foilType;
        }

        @Override
        public IntList tintLayers() {
            return this.tintLayers;
        }

        @Override
        public void setLocalTransform(final Matrix4fc transform) {
            // Copies the values into this layer's own matrix, so later changes to the caller's
            // matrix do not alter the capture.
            this.localTransform.set(transform);
        }
    }
}
