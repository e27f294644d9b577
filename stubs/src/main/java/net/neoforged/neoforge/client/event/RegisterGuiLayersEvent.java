// Stand-in for NeoForge 21.1's RegisterGuiLayersEvent: posted once on the mod bus on the client for the mods to add their HUD layers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

import java.util.Map;

public class RegisterGuiLayersEvent extends Event {
    private final Map<ResourceLocation, LayeredDraw.Layer> layers;

    /** The HUD's layers by name, in drawing order; the event adds to them. */
    public RegisterGuiLayersEvent(Map<ResourceLocation, LayeredDraw.Layer> layers) {
        this.layers = layers;
    }

    /** Adds the layer over every layer added before it. */
    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        if (layers.putIfAbsent(id, layer) != null)
            throw new IllegalArgumentException("Layer already registered: " + id);
    }
}
